/*
 * Presenter bound to BuyerAlipayWayActivity; each initData call replaces its model with a new
 * BuyerAlipayWayModel.
 */
package com.pt.kuangji.mvp.buyer.payway.alipay;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 支付宝购买方式
 */
public final class BuyerAlipayWayPresenter extends BasePresenter<BuyerAlipayWayActivity> {
    private BuyerAlipayWayModel model;

    @Override
    public void initData() {
        model = new BuyerAlipayWayModel();
    }
}
