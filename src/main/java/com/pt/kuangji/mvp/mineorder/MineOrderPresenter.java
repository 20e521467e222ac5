/*
 * Presenter for MineOrdersActivity; model is null until initData runs, and each initData call
 * replaces it with a new MineOrderModel.
 */
package com.pt.kuangji.mvp.mineorder;

public final class MineOrderPresenter extends com.pt.kuangji.mvp.BasePresenter<MineOrdersActivity> {
    private MineOrderModel model;

    public MineOrderPresenter() {
    }

    @Override
    public void initData() {
        this.model = new MineOrderModel();
    }
}
