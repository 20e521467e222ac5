/*
 * Presenter bound to BuyerPurchaseActivity; each initData call creates a new BuyerPurchaseModel.
 */
package com.pt.kuangji.mvp.buyer.purchase;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 购买
 */
public final class BuyerPurchasePresenter extends BasePresenter<BuyerPurchaseActivity> {
    private BuyerPurchaseModel model;

    @Override
    public void initData() {
        model = new BuyerPurchaseModel();
    }
}
