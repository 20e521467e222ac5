/*
 * Presenter bound to ChattingActivity; initData stores a new ChattingModel, the same model type
 * ChattingDetailPresenter uses.
 */
package com.pt.kuangji.mvp.msg;

import com.pt.kuangji.mvp.BasePresenter;

/**
 * 消息界面
 */
public final class ChattingPresenter extends BasePresenter<ChattingActivity> {
    private ChattingModel model;

    @Override
    public void initData() {
        model = new ChattingModel();
    }
}
