/*
 * Presenter bound to SellerDetailActivity; each initData call replaces the model field with a new
 * SellerDetailModel.
 */
package com.pt.kuangji.mvp.seller.detail;

import com.pt.kuangji.mvp.BasePresenter;

public final class SellerDetailPresenter extends BasePresenter<SellerDetailActivity> {
    private SellerDetailModel model;

    @Override
    public void initData() {
        model = new SellerDetailModel();
    }
}
