/*
 * Shows asset records in a RecyclerView and opens a detail dialog for a tapped row. Rows come from
 * the records list that the adapter is built on, and loadData adds nothing to it. The refresh
 * layout gets a header and a footer, but its listeners end each gesture at once and
 * pull-to-refresh is turned off.
 */
package com.pt.kuangji.mvp.grausdt.assets

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.hjq.bar.TitleBar
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.AssetsDetailDialog
import com.pt.kuangji.moudle.AssetsRecordResponse
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.ui.adapter.AssetsRecordAdapter

class AssetsRecordFragment: MvpLazyFragment<AssetsRecordPresenter>() {

    private var refreshLayout: TwinklingRefreshLayout? = null

    private var adapter: AssetsRecordAdapter? = null

    private var records = arrayListOf<AssetsRecordResponse.ListData>()

    override fun createPresenter() = createAssetsPresenter()

    override fun initViews() {
        view?.findViewById<TitleBar>(R.id.tb_gra_title)?.setOnTitleBarListener(this)
        setupAdapter()
        initRefreshLayout()
    }

    private fun setupAdapter() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = AssetsRecordAdapter(records)
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position->
            var coinType = ""
            // A money code of 1 labels the dialog as GRA and 2 as USDT. Any other code leaves the
            // label empty.
            if (records[position].money == 1) coinType = "GRA币" else if (records[position].money == 2) coinType = "USDT币"
            // Built from the tapped row's number, coin label, type and created_at. The position
            // indexes records directly.
            object : AssetsDetailDialog(activityContext, records[position].number, coinType, records[position].type, records[position].created_at){}.show()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onLeftClick(view: View?) {
        activity?.onBackPressed()
    }

    override fun getLayoutId() = R.layout.fragment_assets_record

    override fun getTitleBarId() = R.id.tb_gra_title

    override fun loadData() {
    }


    protected fun createAssetsPresenter() = AssetsRecordPresenter()

    fun initRefreshLayout() {
        val refreshHead = SinaRefreshView(activityContext)
        refreshHead.setArrowResource(R.drawable.refresh_head_arrow)
        // The literal is a Long because it exceeds Int range. toInt keeps its low 32 bits, giving
        // the ARGB colour with full alpha.
        refreshHead.setTextColor(0xFF745D5C.toInt())
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        refreshLayout?.setHeaderView(refreshHead)
        val loadingView = LoadingView(activityContext)
        refreshLayout?.setBottomView(loadingView)
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                // Nothing is fetched. Finishing at once only ends the header animation, so the
                // layout does not stay stuck in the refreshing state.
                this@AssetsRecordFragment.refreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // Like onRefresh, this just closes the loading footer without requesting any rows.
                this@AssetsRecordFragment.refreshLayout?.finishLoadmore()
            }
        })
        // Pull-down refresh is off, so the header and onRefresh above only come into play if
        // refresh is enabled again.
        refreshLayout?.setEnableRefresh(false)
    }

}
