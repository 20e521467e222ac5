/*
 * Presenter bound to ShareActivity; initData stores a new ShareModel in its private field.
 */
package com.pt.kuangji.mvp.share;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 我的-分享
 */
public final class SharePresenter extends BasePresenter<ShareActivity> {
    private ShareModel model;

    @Override
    public void initData() {
        model = new ShareModel();
    }
}
