/*
 * Shows the buyer's orders in a list with four filter tabs, pull-to-refresh and paged load-more.
 * Tab selection and refresh store the filter in orderType and ask the presenter for page 1, while
 * load-more asks for page + 1 only while isEnd is 0. The presenter's success callback calls
 * showOrders, which takes page and isEnd from the response, replaces the rows on page 1 or appends
 * them otherwise, and then notifies the adapter. Tapping an order opens the payment screen for
 * status 0 or the collection screen for status 1, passing its order_id as the "order_id" extra.
 */
package com.pt.kuangji.mvp.buyer

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.entity.MyOrderListEntity
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.collection.BuyerCollectionActivity
import com.pt.kuangji.mvp.buyer.payment.BuyerPaymentActivity
import com.pt.kuangji.ui.adapter.BuyerMineOrdersAdapter
import kotlinx.android.synthetic.main.activity_buyer_mine_orders.*

class BuyerMineOrdersActivity : MvpActivity<BuyerMineOrdersPresenter>() {
    // Tab positions 0 to 3 map to the filters "", "1", "2" and "3" that onTabSelect sends to the
    // presenter.
    private val tabTitles = arrayOf("全部", "待付款", "待收币", "已完成")
    private val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
    // The adapter holds this same list, so showOrders changes it in place and then notifies;
    // assigning a new list here would leave the adapter showing the old rows.
    private val orders = ArrayList<MyOrderListEntity.ListBean>()
    private var adapter: BuyerMineOrdersAdapter? = null
    // Last page number the server reported; load-more requests this plus one.
    private var page = 1
    // 0 means more pages remain. It starts at 1, so load-more sends nothing until a response says
    // otherwise.
    private var isEnd = 1
    // Kept so that refresh and load-more stay within the selected tab's filter.
    private var orderType = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_mine_orders
    }

    override fun getToolbarId(): Int {
        return R.id.tb_mine_title
    }

    override fun initView() {
        initTabs()
        initRecyclerView()
        initRefreshLayout()
    }

    override fun loadData() {
        // The first request matches tab 0: no filter, page 1.
        presenter.loadOrders("", 1)
    }

    override fun onClick(v: View?) {

    }

    private fun initTabs() {
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }

        mTabLayout?.setTabData(tabEntities)

        mTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Every tab change asks for page 1, so the response clears the old tab's rows in
                // showOrders.
                when (position) {
                    0 -> {
                        orderType = ""
                        presenter.loadOrders("", 1)
                    }
                    1 -> {
                        orderType = "1"
                        presenter.loadOrders("1", 1)
                    }
                    2 -> {
                        orderType = "2"
                        presenter.loadOrders("2", 1)
                    }
                    3 -> {
                        orderType = "3"
                        presenter.loadOrders("3", 1)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Starts on the all-orders tab, which matches the "" filter that loadData requests.
        mTabLayout?.currentTab = 0
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView?.layoutManager = linearLayoutManager
        adapter = BuyerMineOrdersAdapter(orders)
        mRecyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            run {
                // Only status 0 and status 1 open another screen; tapping an order with any other
                // status does nothing.
                if (orders[position].status == 0) {
                    val intent = Intent(this@BuyerMineOrdersActivity, BuyerPaymentActivity::class.java)
                    startActivity(intent.putExtra("order_id", orders[position].order_id))
                } else if (orders[position].status == 1) {
                    val intent = Intent(this@BuyerMineOrdersActivity, BuyerCollectionActivity::class.java)
                    startActivity(intent.putExtra("order_id", orders[position].order_id))
                }
            }
        }
    }

    override fun createPresenter(): BuyerMineOrdersPresenter {
        return createBuyerPresenter()
    }

    protected fun createBuyerPresenter(): BuyerMineOrdersPresenter {
        return BuyerMineOrdersPresenter()
    }

    // For example, a response with curr_page 2 and is_end 1 appends its rows, sets page to 2 and
    // stops further load-more.
    fun showOrders(data: MyOrderListEntity) {
        page = data.curr_page
        isEnd = data.is_end
        // A page 1 response comes from the first load, a tab change or a refresh, so the old rows
        // are dropped before the new ones are added.
        if (page == 1) {
            orders.clear()
        }
        // A null or empty list adds nothing; on page 1 the list has already been cleared, so the
        // tab shows no rows.
        if (data.list != null && data.list.size > 0) {
            orders.addAll(data.list)
        }
        adapter?.notifyDataSetChanged()
    }

    fun showToast(msg: String) {
        // The cast makes this call the CharSequence overload instead of calling this String
        // overload again.
        showToast(msg as CharSequence)
    }

    /**
     * 刷新控件  下拉刷新、上拉加载更多布局
     */
    fun initRefreshLayout() {
        //设置 Header
        mRefreshLayout?.setHeaderView(SinaRefreshView(activityContext).apply {
            this.setArrowResource(R.drawable.refresh_head_arrow)
            this.setTextColor(0xFF745D5C.toInt())
        })

        //设置 Footer
        mRefreshLayout?.setBottomView(LoadingView(activityContext))

        mRefreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                presenter.loadOrders(orderType, 1)
                // The header closes as soon as the request is sent, not when the response arrives.
                mRefreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // page + 1 asks for the next page; only showOrders advances page, to curr_page
                // from the response, so a failed request is asked for again.
                if (isEnd == 0) {
                    presenter.loadOrders(orderType, page + 1)
                }
                // The footer is closed at once, whether or not a request was sent.
                mRefreshLayout?.finishLoadmore()
            }
        })
        mRefreshLayout?.setEnableRefresh(true)
        mRefreshLayout?.setEnableLoadmore(true)
    }

}
