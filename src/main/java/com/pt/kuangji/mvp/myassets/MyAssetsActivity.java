/*
 * Supplies MvpActivity with the asset screen's layout and toolbar ids, and builds its
 * MyAssetsPresenter through newPresenter.
 */
package com.pt.kuangji.mvp.myassets;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

import kotlin.NotImplementedError;

public final class MyAssetsActivity extends MvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_my_assets_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    /**
     * Keeps the overridden raw BasePresenter return type, while newPresenter names the concrete
     * MyAssetsPresenter type in one place.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MyAssetsPresenter newPresenter() {
        return new MyAssetsPresenter();
    }
}
