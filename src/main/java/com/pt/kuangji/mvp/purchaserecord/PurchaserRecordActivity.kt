/*
 * Shows purchase records in a pull-to-refresh list, one server page at a time. Start-up and
 * pull-down ask the presenter for page 1, and load-more asks for currPage + 1 while the last page
 * reported is_end == 0. The presenter returns each page to showRecords, which resets or extends
 * the records list that the adapter displays.
 */
package com.pt.kuangji.mvp.purchaserecord

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.entity.GraBuyMineResponse
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.PurchaseRecordAdapter
import kotlinx.android.synthetic.main.activity_purchase_record.*

class PurchaserRecordActivity: MvpActivity<PurchaserRecordPresenter>() {

    private var adapter: PurchaseRecordAdapter? = null
    // Changed in place by showRecords; the adapter is built over this list in initRecyclerView.
    private var records: ArrayList<GraBuyMineResponse.ListBean> = ArrayList()
    // Page number last reported by the server; load-more asks for the one after it.
    private var currPage = 1
    // Starts at 1, so load-more requests nothing until a page has reported is_end.
    private var isEnd = 1

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        adapter = PurchaseRecordAdapter(records)
        mRecyclerView.adapter = adapter
    }

    // Example: page 1 with 10 rows leaves 10, page 2 with 10 more gives 20, and a refresh that
    // returns page 1 gives 10 again. A null or empty list on page 1 empties the view.
    fun showRecords(data: GraBuyMineResponse) {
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
        return R.layout.activity_purchase_record
    }

    override fun getToolbarId(): Int {
        return R.id.tb_purchase_title
    }

    override fun initView() {
        initRecyclerView()
        initRefreshLayout()
    }

    override fun initData() {
        presenter.loadRecords(1)
    }

    override fun onClick(v: View) {

    }

    override fun createPresenter(): PurchaserRecordPresenter {
        return buildPresenter()
    }

    protected fun buildPresenter(): PurchaserRecordPresenter {
        return PurchaserRecordPresenter()
    }

    fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        headerView.setTextColor(0xFF745D5C.toInt())
        mRefreshLayout?.setHeaderView(headerView)
        val bottomView = LoadingView(activityContext)
        mRefreshLayout?.setBottomView(bottomView)
        mRefreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                presenter.loadRecords(1)
                // Closes the header without waiting for the response, which reaches showRecords
                // later.
                mRefreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // is_end == 0 means further pages are available
                if (isEnd == 0) {
                    // Asks for the next page; only showRecords advances currPage, to the curr_page
                    // the server returns, so a failed request is asked for again.
                    presenter.loadRecords(currPage + 1)
                }
                // Runs even when no request was sent, so the footer also closes on the last page.
                mRefreshLayout?.finishLoadmore()
            }
        })
    }
}
