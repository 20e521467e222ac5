/*
 * Presenter bound to SellerReleasedActivity; initData stores a new SellerReleasedModel in its
 * private field.
 */
package com.pt.kuangji.mvp.seller.released;

import com.pt.kuangji.mvp.BasePresenter;

public final class SellerReleasedPresenter extends BasePresenter<SellerReleasedActivity> {
    private SellerReleasedModel model;

    @Override
    public void initData() {
        model = new SellerReleasedModel();
    }
}
