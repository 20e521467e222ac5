/*
 * Presenter bound to SellerReleaseActivity; initData stores a new SellerReleaseModel in its
 * private field.
 */
package com.pt.kuangji.mvp.seller.release;

import com.pt.kuangji.mvp.BasePresenter;

public final class SellerReleasePresenter extends BasePresenter<SellerReleaseActivity> {
    private SellerReleaseModel model;

    @Override
    public void initData() {
        model = new SellerReleaseModel();
    }
}
