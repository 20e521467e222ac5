/*
 * Gives MvpActivity the seller-detail layout and the tb_detail_title toolbar id, and creates
 * SellerDetailPresenter as its presenter.
 */
package com.pt.kuangji.mvp.seller.detail;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

public final class SellerDetailActivity extends MvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_seller_detail;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_detail_title;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Goes through newPresenter so the concrete presenter type is named once, while this override
     * keeps the raw BasePresenter return type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SellerDetailPresenter newPresenter() {
        return new SellerDetailPresenter();
    }
}
