/*
 * Buyer's payment-method screen. It supplies its layout, toolbar and presenter to MvpActivity, and
 * registers itself as the click listener on the bank, Alipay and WeChat rows. A tap opens the
 * matching payment activity. Row views are fetched through a lazily built per-activity cache.
 */
package com.pt.kuangji.mvp.buyer.payway;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;
import com.pt.kuangji.mvp.buyer.payway.alipay.BuyerAlipayWayActivity;
import com.pt.kuangji.mvp.buyer.payway.bank.BuyerBankWayActivity;
import com.pt.kuangji.mvp.buyer.payway.wechat.BuyerWechatWayActivity;

import java.util.HashMap;

import kotlin.NotImplementedError;

/**
 * 支付方式
 */
public final class BuyerBuyWayActivity extends MvpActivity {
    /**
     * Maps each view id to the view found for it. The map is created on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from the map means either the id was never looked up or an earlier lookup found
        // no view, so a missing view is searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_buyway_title;
    }

    @Override
    protected void bindListeners() {
        // Makes this activity handle taps on all three rows, so each tap arrives in onClick.
        findCachedViewById(R.id.ll_bank).setOnClickListener(this);
        findCachedViewById(R.id.ll_alipay).setOnClickListener(this);
        findCachedViewById(R.id.ll_wechat).setOnClickListener(this);
    }

    public BasePresenter newPresenter() {
        return createPresenter();
    }

    protected BuyerBuyWayPresenter createPresenter() {
        return new BuyerBuyWayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_buyway;
    }

    @Override
    protected void initData() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Picks the target activity by view id; for example, ll_alipay opens
        // BuyerAlipayWayActivity. Any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_bank:
                openActivity(BuyerBankWayActivity.class);
                break;
            case R.id.ll_alipay:
                openActivity(BuyerAlipayWayActivity.class);
                break;
            case R.id.ll_wechat:
                openActivity(BuyerWechatWayActivity.class);
                break;
        }
    }
}
