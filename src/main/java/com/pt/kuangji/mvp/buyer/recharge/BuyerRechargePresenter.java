/*
 * Presenter for BuyerRechargeActivity whose initData creates a new BuyerRechargeModel and keeps it
 * in model.
 */
package com.pt.kuangji.mvp.buyer.recharge;

public final class BuyerRechargePresenter extends com.pt.kuangji.mvp.BasePresenter<BuyerRechargeActivity> {
    private BuyerRechargeModel model;

    @Override
    public void initData() {
        this.model = new BuyerRechargeModel();
    }
}
