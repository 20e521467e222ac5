/*
 * Presenter bound to ChattingDetailActivity; initData stores a new ChattingModel in its private
 * field.
 */
package com.pt.kuangji.mvp.msg;

import com.pt.kuangji.mvp.BasePresenter;

public final class ChattingDetailPresenter extends BasePresenter<ChattingDetailActivity> {
    private ChattingModel model;

    @Override
    public void initData() {
        model = new ChattingModel();
    }
}
