/*
 * Shows the receive records for the id taken from the "mine_id" intent extra in a pull-to-refresh
 * list, one server page at a time. Start-up and pull-down ask the presenter for page 1, and
 * load-more asks for currPage + 1 while is_end == 0, each time with the same mineId. Each page
 * comes back to showRecords, which resets or extends the records list the adapter displays.
 */
package com.pt.kuangji.mvp.receiverecord

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.entity.MarketDrawResponse
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.ReceiveRecordAdapter
import kotlinx.android.synthetic.main.activity_receive_record.*

class ReceiveRecordActivity: MvpActivity<ReceiveRecordPresenter>() {

    private var adapter: ReceiveRecordAdapter? = null
    // Changed in place by showRecords; the adapter is built over this list in initRecyclerView.
    private var records: ArrayList<MarketDrawResponse.ListBean> = ArrayList()
    // Page number last reported by the server; load-more asks for the one after it.
    private var currPage = 1
    // Starts at 1, so load-more requests nothing until a page has reported is_end.
    private var isEnd = 1
    // Filled once in initData and sent with every page request, including refresh and load-more.
    private var mineId: String = ""

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        adapter = ReceiveRecordAdapter(records)
        mRecyclerView.adapter = adapter
    }

    // Example: page 1 with 8 rows leaves 8, page 2 with 8 more gives 16, and a refresh that
    // returns page 1 gives 8 again. A null or empty list on page 1 empties the view.
    fun showRecords(data: MarketDrawResponse) {
        currPage = data.curr_page
        isEnd = data.is_end
        if (currPage == 1) {
            records.clear()
        }
        if (data.list != null && data.list.size > 0) {
            records.addAll(data.list)
        }
        adapter?.notifyDataSetChanged()
    }

    fun showToast(msg: String) {
        // The cast selects the base CharSequence overload instead of calling this method again.
        showToast(msg as CharSequence)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_record
    }

    override fun getToolbarId(): Int {
        return R.id.tb_receive_title
    }

    override fun initView() {
        initRecyclerView()
        initRefreshLayout()
    }

    override fun initData() {
        mineId = intent.getStringExtra("mine_id")
        presenter.loadRecords(mineId, 1)
    }

    override fun onClick(v: View) {

    }

    override fun createPresenter(): ReceiveRecordPresenter {
        return buildPresenter()
    }

    protected fun buildPresenter(): ReceiveRecordPresenter {
        return ReceiveRecordPresenter()
    }

    fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        headerView.setTextColor(0xFF745D5C.toInt())
        mRefreshLayout.setHeaderView(headerView)
        val bottomView = LoadingView(activityContext)
        mRefreshLayout?.setBottomView(bottomView)
        mRefreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                presenter.loadRecords(mineId, 1)
                // Closes the header without waiting for the response, which reaches showRecords
                // later.
                mRefreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // is_end == 0 means further pages are available
                if (isEnd == 0) {
                    // Asks for the next page; only showRecords advances currPage, to the curr_page
                    // the server returns, so a failed request is asked for again.
                    presenter.loadRecords(mineId, currPage + 1)
                }
                // Runs even when no request was sent, so the footer also closes on the last page.
                mRefreshLayout?.finishLoadmore()
            }
        })
    }

}
