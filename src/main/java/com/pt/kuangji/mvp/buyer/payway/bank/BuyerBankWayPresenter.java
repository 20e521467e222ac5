/*
 * Presenter bound to BuyerBankWayActivity; each initData call replaces its model with a new
 * BuyerBankWayModel.
 */
package com.pt.kuangji.mvp.buyer.payway.bank;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 银行卡购买方式
 */
public final class BuyerBankWayPresenter extends BasePresenter<BuyerBankWayActivity> {
    private BuyerBankWayModel model;

    @Override
    public void initData() {
        model = new BuyerBankWayModel();
    }
}
