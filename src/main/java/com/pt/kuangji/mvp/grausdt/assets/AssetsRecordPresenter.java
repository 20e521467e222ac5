/*
 * Presenter bound to AssetsRecordFragment; model stays null until initData stores a new
 * GraUsdtAssetsModel in it.
 */
package com.pt.kuangji.mvp.grausdt.assets;

public final class AssetsRecordPresenter extends com.pt.kuangji.mvp.BasePresenter<AssetsRecordFragment> {
    private GraUsdtAssetsModel model;

    @Override
    public void initData() {
        this.model = new GraUsdtAssetsModel();
    }
}
