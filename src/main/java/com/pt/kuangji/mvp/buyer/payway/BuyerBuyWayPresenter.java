/*
 * Presenter bound to BuyerBuyWayActivity; each initData call creates a new BuyerBuyWayModel.
 */
package com.pt.kuangji.mvp.buyer.payway;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 购买方式
 */
public final class BuyerBuyWayPresenter extends BasePresenter<BuyerBuyWayActivity> {
    private BuyerBuyWayModel model;

    @Override
    public void initData() {
        model = new BuyerBuyWayModel();
    }
}
