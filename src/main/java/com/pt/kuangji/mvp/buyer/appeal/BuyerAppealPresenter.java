/*
 * Each initData call creates a new BuyerAppealMarker and replaces the one held before.
 */
package com.pt.kuangji.mvp.buyer.appeal;

import com.pt.kuangji.mvp.BasePresenter;

public final class BuyerAppealPresenter extends BasePresenter<BuyerAppealActivity> {

    private BuyerAppealMarker appealMarker;

    @Override
    public void initData() {
        appealMarker=new BuyerAppealMarker();
    }
}
