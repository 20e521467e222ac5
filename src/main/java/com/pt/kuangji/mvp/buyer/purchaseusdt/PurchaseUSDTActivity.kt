/*
 * Shows a paged list of USDT orders with pull-to-refresh and load-more. Every fetch goes through
 * the presenter, which calls back either onDataLoaded or showError. Both callbacks end the refresh
 * and load-more animations. A response for page 1 replaces the list and a later page is appended
 * to it. Tapping a row or its buy button opens BuyerOrderActivity with that row's order in the
 * "bean" extra.
 */
package com.pt.kuangji.mvp.buyer.purchaseusdt

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.entity.USDTOrderEntity
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.BuyerMineOrdersActivity
import com.pt.kuangji.mvp.buyer.order.BuyerOrderActivity
import com.pt.kuangji.ui.adapter.UsdtHomeAdapter
import kotlinx.android.synthetic.main.activity_psurchase_usdt1.*

class PurchaseUSDTActivity : MvpActivity<PurchaseUSDTPresenter>() {
    private var adapter: UsdtHomeAdapter? = null
    // The adapter is given this same list instance, so rows are changed in place and then
    // announced with notifyDataSetChanged; assigning a new list would leave the adapter showing
    // the old one.
    private val orders = ArrayList<USDTOrderEntity.ListBean>()
    private var currentPage = 1
    // Starts at 1, so load-more only closes its footer until a response sets is_end to 0.
    private var isEnd = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_psurchase_usdt1
    }

    override fun getToolbarId(): Int {
        return R.id.tb_purchase_usdt_title
    }

    override fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    override fun loadData() {
        // The first load always asks for page 1, which onDataLoaded treats as a reset of the list.
        presenter.loadOrders(1)
    }

    override fun onClick(v: View?) {

    }

    override fun onRightClick(v: View?) {
        //跳转到我的订单
        openActivity(BuyerMineOrdersActivity::class.java)
    }

    override fun createPresenter(): PurchaseUSDTPresenter {
        return PurchaseUSDTPresenter()
    }


    fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        headerView.setTextColor(0xFF745D5C.toInt())
        mRefreshLayout?.setHeaderView(headerView)

        val bottomView = com.lcodecore.tkrefreshlayout.footer.LoadingView(activityContext)
        mRefreshLayout?.setBottomView(bottomView)
        mRefreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                // Pull-to-refresh asks for page 1 again, so onDataLoaded clears the list instead
                // of appending duplicates.
                presenter.loadOrders(1)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                if (isEnd == 0) {//还有数据
                    // Asks for the next page; only onDataLoaded advances the counter, to the
                    // server's curr_page, so a failed request is asked for again.
                    presenter.loadOrders(currentPage + 1)
                } else {
                    //无数据
                    mRefreshLayout?.finishLoadmore()
                }
            }
        })
    }

    fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = UsdtHomeAdapter(orders);
        mRecyclerView?.adapter = adapter
        // Only the btn_buy child opens an order; other child views are ignored, and position
        // indexes orders directly because the adapter shows that list.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_buy -> {// 购买
                    val intent = Intent(this@PurchaseUSDTActivity, BuyerOrderActivity::class.java)
                    intent.putExtra("bean", orders[position])
                    startActivity(intent)
                }
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@PurchaseUSDTActivity, BuyerOrderActivity::class.java)
            intent.putExtra("bean", orders[position])
            startActivity(intent)
        }
    }

    // currentPage and isEnd come only from the server. Example: curr_page 2 with 10 items is
    // appended to the 10 already shown, giving 20 rows, while curr_page 1 clears the list first. A
    // null or empty list still updates both fields.
    fun onDataLoaded(data: USDTOrderEntity) {
        currentPage = data.curr_page
        isEnd = data.is_end
        if (currentPage == 1) {
            orders.clear()
        }
        if (data.list != null && data.list.size > 0) {
            orders.addAll(data.list)
        }
        adapter?.notifyDataSetChanged()
        cz_time.setText(data.pay_time)

        // Both finish calls run whichever gesture started the request, because the response does
        // not say which one it was.
        mRefreshLayout?.finishRefreshing()
        mRefreshLayout?.finishLoadmore()
    }

    // Ends both animations as well, so the layout does not keep spinning after a failed request.
    fun showError(msg: String) {
        showToast(msg)
        mRefreshLayout?.finishRefreshing()
        mRefreshLayout?.finishLoadmore()
    }
}
