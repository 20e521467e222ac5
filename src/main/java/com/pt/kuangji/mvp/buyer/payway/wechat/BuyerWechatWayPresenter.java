/*
 * Presenter bound to BuyerWechatWayActivity; each initData call replaces its model with a new
 * BuyerWechatWayModel.
 */
package com.pt.kuangji.mvp.buyer.payway.wechat;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 微信购买方式
 */
public final class BuyerWechatWayPresenter extends BasePresenter<BuyerWechatWayActivity> {
    private BuyerWechatWayModel model;

    @Override
    public void initData() {
        model = new BuyerWechatWayModel();
    }
}
