/*
 * Uses the buyer appeal layout and supplies a BuyerAppealPresenter to the MvpActivity lifecycle,
 * which builds, attaches and initialises the presenter in startPresenter and releases it in
 * onDestroy.
 */
package com.pt.kuangji.mvp.buyer.appeal;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.MvpActivity;

import kotlin.NotImplementedError;

public final class BuyerAppealActivity extends MvpActivity<BuyerAppealPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_appeal;
    }

    @Override
    protected void initView() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    protected void initData() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    protected void bindListeners() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void onClick(View v) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    /**
     * Returns a fresh presenter on each call; MvpActivity calls it once per startPresenter and
     * keeps the result for getPresenter.
     */
    @Override
    public BuyerAppealPresenter createPresenter() {
        return new BuyerAppealPresenter();
    }
}
