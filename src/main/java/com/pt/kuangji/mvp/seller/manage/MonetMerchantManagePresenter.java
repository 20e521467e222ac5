/*
 * Presenter bound to MonetMerchantManageActivity; initData stores a new SellerManageModel in its
 * private field.
 */
package com.pt.kuangji.mvp.seller.manage;

import com.pt.kuangji.mvp.BasePresenter;

public final class MonetMerchantManagePresenter extends BasePresenter<MonetMerchantManageActivity> {
    private SellerManageModel model;

    @Override
    public void initData() {
        model = new SellerManageModel();
    }
}
