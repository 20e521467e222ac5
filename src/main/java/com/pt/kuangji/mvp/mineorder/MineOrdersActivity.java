/*
 * Builds an orders screen from a six-tab CommonTabLayout, a RecyclerView backed by
 * MineOrdersAdapter over the items list, and a TwinklingRefreshLayout whose refresh and load-more
 * are switched off. initView runs the setup steps in a fixed order. The tab setup fills items for
 * the first tab while adapter is still null, and the list setup then builds the adapter over that
 * filled list. After that, every change edits items and then calls notifyDataSetChanged, either
 * from a tab selection or from an item click. Views come from a lazily built cache, and
 * createPresenter supplies the presenter through newPresenter.
 */
package com.pt.kuangji.mvp.mineorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.pt.kuangji.R;
import com.pt.kuangji.entity.MineOrdersMultipleItem;
import com.pt.kuangji.entity.TabEntity;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;
import com.pt.kuangji.ui.adapter.MineOrdersAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineOrdersActivity extends MvpActivity {
    /**
     * Created on first use by findCachedViewById and never cleared, so views that have been
     * found stay referenced for as long as the activity lives.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Null until initRecyclerView runs. The listeners check it for null because the first tab fill
     * happens before it exists.
     */
    private MineOrdersAdapter adapter;
    /**
     * Passed to the MineOrdersAdapter constructor and never reassigned. The tab and item-click
     * listeners edit it in place, and each edit is followed by notifyDataSetChanged.
     */
    private ArrayList<MineOrdersMultipleItem> items = new ArrayList<>();
    /**
     * Six titles, one per tab; their order fixes the positions 0 to 5 that onTabSelect switches
     * on.
     */
    private final String[] tabTitles = {"全部", "待放币", "待收款", "已完成", "申诉中", "已取消"};
    /**
     * Filled from tabTitles in initTabLayout by appending, so it holds exactly six entries only
     * when initTabLayout runs once, as it does from initView.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Returns a new MineOrderPresenter on each call; createPresenter delegates here.
     */
    protected MineOrderPresenter newPresenter() {
        return new MineOrderPresenter();
    }

    /**
     * Creates the tab entries, binds them, attaches the selection listener, fills the list for tab
     * 0 and selects tab 0. Each lookup of mTabLayout is null-checked. If the view is missing, the
     * tab steps are skipped and items stay empty, because the first fill also runs inside that
     * check.
     */
    private final void initTabLayout() {
        int length = this.tabTitles.length;
        int i = 0;
        // Adds one TabEntity per title in array order, so tab position i matches tabTitles[i].
        while (i < length) {
            this.tabEntities.add(new TabEntity(this.tabTitles[i], 0, 0));
            i++;
        }
        CommonTabLayout commonTabLayout = (CommonTabLayout) findCachedViewById(R.id.mTabLayout);
        if (commonTabLayout != null) {
            commonTabLayout.setTabData(this.tabEntities);
        }
        CommonTabLayout commonTabLayout2 = (CommonTabLayout) findCachedViewById(R.id.mTabLayout);
        if (commonTabLayout2 != null) {
            OnTabSelectListener tabSelectListener;
            // The listener is also kept in tabSelectListener so that it can be called directly
            // once it is attached.
            commonTabLayout2.setOnTabSelectListener(tabSelectListener = new OnTabSelectListener() {
                // Every tab currently fills the list with four placeholder orders
                @Override
                public void onTabSelect(int position) {
                    // i is declared once before the switch, and only one case runs per call, so
                    // each loop starts at 0. It adds four ALL items with the strings "0" to "3" as
                    // their second argument.
                    int i = 0;
                    switch (position) {
                        case 0: {
                            // Clearing first keeps the list at exactly four items, however many
                            // times a tab is selected.
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            // When this runs from initTabLayout, adapter is still null, so the
                            // notify is skipped. The adapter is then built over the list that is
                            // already filled.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 1: {
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 2: {
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 3: {
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 4: {
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 5: {
                            items.clear();
                            for (; i < 4; i++) {
                                items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getALL(),
                                        String.valueOf(i), null, null));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        // Any position outside 0 to 5 leaves the list as it was.
                        default:
                            break;
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // CommonTabLayout's setCurrentTab below does not call the listener, so the first tab
            // is filled here.
            tabSelectListener.onTabSelect(0);
        }
        // Selects the first tab after the listener is attached. This does not fire onTabSelect,
        // which has filled the first tab above.
        CommonTabLayout commonTabLayout3 = (CommonTabLayout) findCachedViewById(R.id.mTabLayout);
        if (commonTabLayout3 != null) {
            commonTabLayout3.setCurrentTab(0);
        }
    }

    /**
     * Must run after initTabLayout so that the adapter is created over the items already filled
     * for tab 0. The layout manager is set before the adapter, and the item-click listener is
     * attached to the adapter created here.
     */
    private final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        this.adapter = new MineOrdersAdapter(this.items);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        MineOrdersAdapter mineOrdersAdapter = this.adapter;
        if (mineOrdersAdapter != null) {
            mineOrdersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // A clicked order replaces the list with its detail item
                @Override
                public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The position argument is never read, so every row leads to the same single
                    // detail item, with "2" as its third argument. A later tab selection clears
                    // the list and restores four items.
                    items.clear();
                    items.add(new MineOrdersMultipleItem(MineOrdersMultipleItem.Companion.getDAI_SHOU_KUAN_DETAIL(),
                            null, "2", null));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns the cached view for id, or looks the view up and caches it. A missing view is stored
     * as null and reads back as null, so it is searched again on each call. Every caller in this
     * class checks the result for null.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_orders;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_mine_title;
    }

    @Override
    protected void initView() {
        initTabLayout();
        // Running this after initTabLayout is what makes the first tab's four items appear without
        // a notify call.
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Gives the refresh container a SinaRefreshView header with its own arrow and text colour and
     * a LoadingView footer. It then attaches listeners that end refresh and load-more at once, and
     * turns both gestures off. The listeners take effect only if refresh or load-more is enabled
     * again later.
     */
    public final void initRefreshLayout() {
        SinaRefreshView sinaRefreshView = new SinaRefreshView(this.activityContext);
        sinaRefreshView.setArrowResource(R.drawable.refresh_head_arrow);
        sinaRefreshView.setTextColor(0xFF745D5C);
        TwinklingRefreshLayout twinklingRefreshLayout = (TwinklingRefreshLayout) findCachedViewById(R.id.mRefreshLayout);
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.setHeaderView(sinaRefreshView);
        }
        LoadingView loadingView = new LoadingView(this.activityContext);
        TwinklingRefreshLayout twinklingRefreshLayout2 = (TwinklingRefreshLayout) findCachedViewById(R.id.mRefreshLayout);
        if (twinklingRefreshLayout2 != null) {
            twinklingRefreshLayout2.setBottomView(loadingView);
        }
        TwinklingRefreshLayout twinklingRefreshLayout3 = (TwinklingRefreshLayout) findCachedViewById(R.id.mRefreshLayout);
        if (twinklingRefreshLayout3 != null) {
            twinklingRefreshLayout3.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // Ends the refresh at once, since nothing is fetched.
                    TwinklingRefreshLayout layout = (TwinklingRefreshLayout) MineOrdersActivity.this.findCachedViewById(R.id.mRefreshLayout);
                    if (layout != null) {
                        layout.finishRefreshing();
                    }
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // Ends load-more at once, for the same reason.
                    TwinklingRefreshLayout layout = (TwinklingRefreshLayout) MineOrdersActivity.this.findCachedViewById(R.id.mRefreshLayout);
                    if (layout != null) {
                        layout.finishLoadmore();
                    }
                }
            });
        }
        // Both flags are set last, so the screen first shows with pull-to-refresh and load-more
        // disabled even though a listener is attached.
        TwinklingRefreshLayout twinklingRefreshLayout4 = (TwinklingRefreshLayout) findCachedViewById(R.id.mRefreshLayout);
        if (twinklingRefreshLayout4 != null) {
            twinklingRefreshLayout4.setEnableRefresh(false);
        }
        TwinklingRefreshLayout twinklingRefreshLayout5 = (TwinklingRefreshLayout) findCachedViewById(R.id.mRefreshLayout);
        if (twinklingRefreshLayout5 != null) {
            twinklingRefreshLayout5.setEnableLoadmore(false);
        }
    }

    /**
     * Delegates to newPresenter, so each call yields a new MineOrderPresenter whose model stays
     * null until its initData runs.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
}
