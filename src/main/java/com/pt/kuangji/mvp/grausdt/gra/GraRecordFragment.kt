/*
 * Shows GRA sell, buy and withdrawal records under three tabs, and asks GraRecordPresenter for a
 * tab's list when that tab is chosen. The presenter calls back into showRecords, setPageInfo and
 * showError. showRecords replaces the contents of the records list that the adapter was given,
 * then redraws. A sticky EventBus message can preselect a tab before the first load. Registration
 * starts in initViews and afterwards follows onStart and onStop. Tapping a row opens a detail
 * dialog only for withdrawal records.
 */
package com.pt.kuangji.mvp.grausdt.gra

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.bar.TitleBar
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.WithdrawDetailDialog
import com.pt.kuangji.entity.GraRecordEntity
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.ui.adapter.GRARecordAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GraRecordFragment : MvpLazyFragment<GraRecordPresenter>() {

    private var tabLayout: CommonTabLayout? = null

    private var refreshLayout: TwinklingRefreshLayout? = null

    private var emptyTipLayout: RelativeLayout? = null

    private var adapter: GRARecordAdapter? = null

    private val tabTitles = arrayOf("卖出记录", "买入记录", "提币记录")

    private val tabEntities = ArrayList<CustomTabEntity>()

    private var records = arrayListOf<GraRecordEntity>()

    /**
     * Paging state written by the presenter through setPageInfo. onLoadMore compares the two
     * values to decide whether to ask for more.
     */
    private var pageNumber = 1
    private var pageCount = 1


    override fun createPresenter() = createGraPresenter()

    override fun getLayoutId() = R.layout.fragment_gra_record

    override fun getTitleBarId() = R.id.tb_gra_title

    override fun initViews() {
        view?.findViewById<TitleBar>(R.id.tb_gra_title)?.setOnTitleBarListener(this)
        setupTabLayout()
        setupRecyclerView()
        initRefreshLayout()
        // A waiting sticky "GraRecord" event selects its tab now, before loadData reads the tab.
        EventBus.getDefault().register(this)
    }

    /**
     * Loads the list of the selected tab: the sell list of tab 0, which setupTabLayout selects,
     * unless a "GraRecord" event chose the buy tab.
     */
    override fun loadData() {
        if (tabLayout?.currentTab == 1) {
            presenter.loadBuyRecords(1)
            return
        }
        presenter.loadSellRecords(1)
    }

    override fun onClick(v: View?) {

    }

    override fun onLeftClick(view: View?) {
        activity?.onBackPressed()
    }

    private fun setupTabLayout() {
        tabLayout = view?.findViewById(R.id.mTabLayout)
        emptyTipLayout = view?.findViewById(R.id.data_null_tip_layout)
        for (i in 0 until tabTitles.size) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        tabLayout?.setTabData(tabEntities)
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    // Each tab switch turns load-more off and asks for page 1 of that tab's list.
                    // showRecords then replaces whatever the previous tab was showing.
                    0 -> {
                        refreshLayout?.setEnableLoadmore(false)
                        presenter.loadSellRecords(1)
                    }
                    1 -> {
                        refreshLayout?.setEnableLoadmore(false)
                        presenter.loadBuyRecords(1)
                    }
                    2 -> {
                        refreshLayout?.setEnableLoadmore(false)
                        presenter.loadWithdrawRecords(1)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Sets the sell tab as the starting selection, which loadData falls back to when no event
        // chose the buy tab.
        tabLayout?.currentTab = 0
    }

    private fun setupRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = GRARecordAdapter(records)
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            if (records[position].itemType == GraRecordEntity.TIBI){
                object : WithdrawDetailDialog(activityContext, records[position].withdrawData) {}.show()
            }
        }
    }

    /**
     * Called by the presenter after each successful load. The values feed the pageNumber <
     * pageCount test in onLoadMore.
     */
    fun setPageInfo(pageNumber: Int, pageCount: Int) {
        this.pageNumber = pageNumber
        this.pageCount = pageCount
    }


    fun showError(msg: String) {
        showToast(msg)
    }

    fun showRecords(list: List<GraRecordEntity>?) {
        // The list is cleared first, so each result replaces the old one rather than appending. A
        // null or empty result leaves the list empty and shows the empty-data tip.
        records.clear()
        if (list.isNullOrEmpty()) {
            emptyTipLayout?.visibility = View.VISIBLE
        } else {
            records.addAll(list)
            emptyTipLayout?.visibility = View.GONE
        }
        // The redraw runs in both branches, so an empty result also removes rows left over from
        // the previous tab.
        adapter?.notifyDataSetChanged()
    }

    protected fun createGraPresenter() = GraRecordPresenter()

    fun initRefreshLayout() {
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        val refreshHead = SinaRefreshView(activityContext)
        refreshHead.setArrowResource(R.drawable.refresh_head_arrow)
        refreshHead.setTextColor(0xFF745D5C.toInt())
        refreshLayout?.setHeaderView(refreshHead)
        val loadingView = LoadingView(activityContext)
        refreshLayout?.setBottomView(loadingView)
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                this@GraRecordFragment.refreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // More is requested only while pages remain. After the presenter's setPageInfo(1,
                // 1), the test 1 < 1 is false, so the gesture just finishes.
                if (pageNumber < pageCount)
                    presenter.loadWithdrawRecords(1)
                // This ends the loading footer right away, without waiting for any requested page
                // to arrive.
                this@GraRecordFragment.refreshLayout?.finishLoadmore()
            }
        })
        refreshLayout?.setEnableRefresh(false)
    }

    /**
     * The subscription is sticky, so an event posted before this fragment registers in initViews is
     * still delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent) {
        if (event.msg == "GraRecord") {
            tabLayout?.currentTab = event.tabId
            // Removing the sticky event stops it from selecting the tab again when onStart
            // re-registers the fragment after an onStop.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber that is already registered registers again. initViews
        // may already have registered this fragment, so the check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped, ordinary events are missed. Only sticky ones reach it
        // again once onStart registers it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
