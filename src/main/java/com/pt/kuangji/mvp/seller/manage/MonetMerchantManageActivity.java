/*
 * Gives MvpActivity the merchant-manage layout and toolbar id, creates
 * MonetMerchantManagePresenter, and looks views up through a lazily built id-to-view cache.
 */
package com.pt.kuangji.mvp.seller.manage;

import android.view.View;
import android.widget.Button;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

import java.util.HashMap;

public final class MonetMerchantManageActivity extends MvpActivity {
    /**
     * Null until the first findCachedViewById call, which creates it; keys are boxed view ids.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A miss and a cached null both return null here, so an id that findViewById cannot
        // resolve is looked up again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_money_merchant_manage;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_merchant_title;
    }


    @Override
    protected void initView() {
        Button button = (Button) findCachedViewById(R.id.btn_sell_usdt);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.btn_sell_usdt) {

        }
    }

    /**
     * Delegates to newPresenter, which names the concrete presenter type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MonetMerchantManagePresenter newPresenter() {
        return new MonetMerchantManagePresenter();
    }
}
