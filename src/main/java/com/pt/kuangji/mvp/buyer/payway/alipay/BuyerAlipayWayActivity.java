/*
 * Alipay buying screen that gives MvpActivity the toolbar id tb_alipay_title, the layout
 * activity_buyer_alipayway and a new BuyerAlipayWayPresenter.
 */
package com.pt.kuangji.mvp.buyer.payway.alipay;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

import kotlin.NotImplementedError;

/**
 * 支付宝购买
 */
public final class BuyerAlipayWayActivity extends MvpActivity {

    @Override
    protected int getToolbarId() {
        return R.id.tb_alipay_title;
    }

    @Override
    protected void bindListeners() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    /**
     * Returns the presenter as a raw BasePresenter. Each call goes through createPresenter and so
     * yields a new instance, not a shared one.
     */
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    protected BuyerAlipayWayPresenter createPresenter() {
        return new BuyerAlipayWayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_alipayway;
    }

    @Override
    protected void initData() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void onClick(View v) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }
}
