/*
 * Runs a trading screen with a buy/sell tab pair, two order lists (the user's own orders and
 * everyone else's), a line chart of market values and a latest-price label. loadData asks the
 * presenter for the current page of buy or sell orders, the chart data and the price. The
 * presenter answers through showBuyOrders/showSellOrders, showMarketData and showPrice. addOrders
 * tags each order with its side and splits it into myOrders or useOrders, the two lists behind the
 * adapters. tradeMode and pageNo are shared by the tabs, pull-to-refresh, load-more and activity
 * results, and every path that restarts at page 1 must call clearOrders, because addOrders only
 * appends.
 */
package com.pt.kuangji.mvp.home.tradingcenter

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.entity.MarketChangeEntity
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.entity.OrderInfoResponse
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.mvp.grausdt.GraAndUsdtActivity
import com.pt.kuangji.mvp.maichu.MaiChuActivity
import com.pt.kuangji.mvp.mairu.MaiRuActivity
import com.pt.kuangji.mvp.sale.SaleActivity
import com.pt.kuangji.mvp.wantbuy.WantBuyActivity
import com.pt.kuangji.ui.adapter.ItemClickListener
import com.pt.kuangji.ui.adapter.TradingCenterFragmentAdapter
import com.pt.kuangji.ui.adapter.TradingCenterUseFragmentAdapter
import com.pt.kuangji.util.DateUtils
import org.greenrobot.eventbus.EventBus
import java.util.Arrays

class TradingCenterFragment : MvpLazyFragment<TradingCenterPresenter>(), TradingCenterContract.View, View.OnClickListener {
    /**
     * The cast makes the call resolve to the CharSequence overload, so this method does not call
     * itself.
     */
    override fun showToast(msg: String) {
        showToast(msg as CharSequence)
    }

    private var tabLayout: CommonTabLayout? = null
    private var priceText: TextView? = null
    private var refreshLayout: TwinklingRefreshLayout? = null
    private var useAdapter: TradingCenterUseFragmentAdapter? = null
    private var orderAdapter: TradingCenterFragmentAdapter? = null
    private var lineChart: LineChart? = null
    /**
     * initTabLayout builds one tab per title, and position 0 maps to tradeMode 2 (buy orders).
     */
    private val tabTitles = arrayOf("买单列表", "卖单列表")
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val weekDays = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Holds orders whose is_me is 1 and backs orderAdapter; the row clicks in initMyRecycler index
     * into it by adapter position, so it must stay in step with what is shown.
     */
    private val myOrders = ArrayList<OrderInfoResponse.ListBean>()
    /**
     * Holds orders from other users (is_me not 1) and backs useAdapter; the clicks in
     * initUseRecycler index into it by position.
     */
    private val useOrders = ArrayList<OrderInfoResponse.ListBean>()
    private var initialPage = 1
    private var pageStep = 1
    /**
     * 2 selects the buy list and 1 the sell list; it starts at 2 to match the first tab, which
     * initTabLayout selects.
     */
    private var tradeMode = 2
    /**
     * Filled in by showMarketData and sent as the "new_price" extra to the sale and want-buy
     * screens; it stays empty until chart data has arrived.
     */
    private var newPrice = ""

    override fun getLayoutId() = R.layout.fragment_trading_center

    override fun getTitleBarId() = R.id.tb_trading_title

    /**
     * The adapters are created here, before any presenter callback can call addOrders or
     * clearOrders; until then those calls fall through the null-safe adapter references.
     */
    override fun initViews() {
        view?.findViewById<TextView>(R.id.tv_sale)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_buy)?.setOnClickListener(this)
        priceText = view?.findViewById(R.id.tv_price)
        initTabLayout()
        initUseRecycler()
        initMyRecycler()
        initRefreshLayout()
    }

    /**
     * The page requested next. Tab changes, refreshes and returning results reset it to 1, and
     * load-more increments it.
     */
    var pageNo = 1
    override fun loadData() {
        // tradeMode 2 is the buy list (tab 0) and uses loadBuyOrders; any other value, set to 1
        // for tab 1, uses loadSellOrders.
        if (tradeMode == 2) {
            presenter!!.loadBuyOrders(pageNo)
        } else {
            presenter!!.loadSellOrders(pageNo)
        }
        // The presenter is asked for the chart with the argument 7; the chart's label count later
        // follows the number of points that come back.
        presenter!!.loadMarketChart(7)
        presenter!!.loadGraAndUsdt()
    }

    override fun createPresenter(): TradingCenterPresenter? {
        return newPresenter()
    }

    override fun newPresenter(): TradingCenterPresenter {
        return TradingCenterPresenter()
    }

    /**
     * The request codes come from onClick: 1 for the sale screen and 2 for the want-buy screen.
     * Other result codes leave the screen untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 || resultCode == 2) {
            // Maps the request code to a tab. For example, returning from the sale screen (request
            // 1) selects tab 2 - 1 = 1, the sell list, and returning from want-buy (request 2)
            // selects tab 0, the buy list.
            tabLayout?.currentTab = 2 - requestCode
            // Setting the tab does not call the tab listener, so its list and page are set here:
            // tab 1 is tradeMode 1 and tab 0 tradeMode 2.
            tradeMode = requestCode
            pageNo = 1
            clearOrders()
            loadData()
        }
    }

    /**
     * The request codes passed here are read back by onActivityResult to choose which list to show
     * on return.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            //卖出
            R.id.tv_sale -> startActivityForResult(Intent(activityContext, SaleActivity::class.java).putExtra("new_price", newPrice), 1)

            R.id.tv_buy -> {
                //买入
                startActivityForResult(Intent(activityContext, WantBuyActivity::class.java).putExtra("new_price", newPrice), 2)
            }

            R.id.chart -> {
            }
        }
    }

    override fun showPrice(price: GraAndUsdtResponse) {
        priceText?.text = "最新成交价：${price.cny}"
    }

    /**
     * Both the refresh and the load-more indicators are stopped, since the same callback answers a
     * pull-to-refresh, a load-more or a plain load.
     */
    override fun showSellOrders(data: OrderInfoResponse) {
        addOrders(data, 1)
        refreshLayout?.finishRefreshing()
        refreshLayout?.finishLoadmore()
    }

    override fun showBuyOrders(data: OrderInfoResponse) {
        addOrders(data, 2)
        refreshLayout?.finishRefreshing()
        refreshLayout?.finishLoadmore()
    }

    /**
     * Called with the server's message once an order is taken down: empties both lists and calls
     * loadData again, which also repeats the chart and price requests.
     */
    override fun onOrderCancelled(msg: String) {
        clearOrders()
        loadData()
        showToast(msg)
    }

    /**
     * Draws the chart first, then stores the price for the next sale or want-buy screen.
     */
    override fun showMarketData(list: List<MarketChangeEntity>?, price: String) {
        updateChart(list)
        newPrice = price
    }

    /**
     * Appends to the existing lists and never clears them, so a first-page load relies on the
     * caller having called clearOrders. A null response or a null list throws at the !!.
     */
    private fun addOrders(data: OrderInfoResponse?, type: Int) {
        val list: List<OrderInfoResponse.ListBean>? = data?.list
        for (i in 0 until list!!.size) {
            // The tag decides the click paths later: type 1 comes from showSellOrders and type 2
            // from showBuyOrders.
            data!!.list[i].type = type
            if (data.list[i].is_me == 1) {
                myOrders.add(data.list[i])
            } else {
                useOrders.add(data.list[i])
            }
        }
        orderAdapter?.notifyDataSetChanged()
        useAdapter?.notifyDataSetChanged()
    }

    // Empties both lists and tells their adapters, so no row of the old lists can still be tapped.
    private fun clearOrders() {
        myOrders.clear()
        useOrders.clear()
        orderAdapter?.notifyDataSetChanged()
        useAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks up and configures the chart on every call, then sets the left axis from the data. max
     * and min start at 0, so the range always includes 0 and is doubled. For example, values 3 and
     * 5 give an axis of 0 to 10, and values -1 and 4 give -2 to 8. A null or empty list leaves the
     * axis at 0 to 0 and shows the loading text instead of data.
     */
    private fun updateChart(list: List<MarketChangeEntity>?) {
        var max = 0f
        var min = 0f
        lineChart = view?.findViewById(R.id.chart)
        lineChart?.setOnClickListener(this)
        lineChart?.setBackgroundColor(Color.WHITE)
        val description = lineChart?.description
        description?.setEnabled(false)
        lineChart?.setTouchEnabled(false)
        lineChart?.setDrawGridBackground(false)
        lineChart?.setDragEnabled(false)
        lineChart?.setScaleEnabled(false)
        lineChart?.setPinchZoom(false)
        val xAxis = lineChart?.xAxis
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(true)
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis?.enableGridDashedLine(10f, 10f, 0f)
        val leftAxis = lineChart?.axisLeft
        leftAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawGridLines(false)
        val rightAxis = lineChart?.axisRight
        rightAxis?.setEnabled(false)
        leftAxis?.enableGridDashedLine(10f, 10f, 0f)
        if (list != null) {
            list.forEach { i ->
                if (i.`val`.toFloat() > max)
                    max = i.`val`.toFloat()
                if (i.`val`.toFloat() < min)
                    min = i.`val`.toFloat()
            }
        }
        leftAxis?.setAxisMaximum(2 * max)
        leftAxis?.setAxisMinimum(2 * min)
        if (list != null && list.isNotEmpty())
            updateChartData(list)
        else {
            // The no-data text is set 100 ms later through a Handler on the calling thread's
            // looper. The chart is then invalidated so the text is drawn.
            Handler().postDelayed({
                lineChart?.setNoDataText("数据加载中")
                lineChart?.setNoDataTextColor(resources.getColor(R.color.colorBlackTxt))
                lineChart?.invalidate()
            }, 100)
        }
        lineChart?.legend?.setForm(Legend.LegendForm.LINE)
    }

    /**
     * Each point's x value is its index in the list, and its label is the date parsed as
     * yyyy-MM-dd and reformatted by DateUtils. For example, three days give entries (0, v0), (1,
     * v1) and (2, v2), with the three formatted dates as the axis labels.
     */
    private fun updateChartData(list: List<MarketChangeEntity>?) {
        val xVals = ArrayList<String>()
        val yVals = ArrayList<Entry>()
        var i = 0
        list?.forEach { value ->
            xVals.add(DateUtils.formatTimestamp(DateUtils.parseTimestamp(value.date, "yyyy-MM-dd")))
            val yVal = value.`val`.toFloat()
            yVals.add(Entry(i.toFloat(), yVal))
            i++
        }
        // The x-axis labels and label count follow each load's dates. Seven points give 6 here.
        // This is reached only with a non-empty list, so the value is never -1.
        lineChart?.xAxis?.setValueFormatter(IndexAxisValueFormatter(xVals))
        lineChart?.xAxis?.setLabelCount((xVals.size - 1))
        // When the chart already holds data, the first set is reused and given the new entries.
        if (lineChart?.data != null &&
                (lineChart?.data?.getDataSetCount() ?: 0) > 0) {
            // Only the first data set is updated. The chart and its data are both notified so the
            // new values and axis range are recomputed before the next draw.
            val set1 = lineChart?.data?.getDataSetByIndex(0) as LineDataSet?
            set1?.setValues(yVals)
            set1?.notifyDataSetChanged()
            lineChart?.data?.notifyDataChanged()
            lineChart?.notifyDataSetChanged()
        } else {
            // The first load builds the single data set: a white line, orange point circles
            // without holes, and a fill under the line.
            val set1: LineDataSet
            set1 = LineDataSet(yVals, "")
            set1.setDrawIcons(false)
            set1.enableDashedLine(10f, 0f, 0f)
            set1.setColor(Color.WHITE)
            set1.setCircleColor(Color.parseColor("#FA6D03"))
            set1.setLineWidth(1f)
            set1.setCircleRadius(3f)

            set1.setDrawCircleHole(false)
            set1.setFormLineWidth(1f)
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.setFormSize(15f)
            set1.setValueTextSize(9f)
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setDrawFilled(true)
            // gradient fill only on API 18 and above, plain fill colour otherwise
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(activityContext, R.drawable.fade_red))
            } else {
                set1.setFillColor(Color.BLACK)
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            lineChart?.setData(data)
        }
    }

    /**
     * Pull-to-refresh reloads only the first page of the current list, not the chart or the price
     * as loadData does. Load-more requests the next page, and its rows are appended by addOrders
     * because nothing clears the lists on that path.
     */
    private fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        headerView.setTextColor(0xFF745D5C.toInt())
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        refreshLayout?.setHeaderView(headerView)
        val loadingView = LoadingView(activityContext)
        refreshLayout?.setBottomView(loadingView)
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                pageNo = 1
                clearOrders()
                if (tradeMode == 2) {
                    presenter!!.loadBuyOrders(pageNo)
                } else {
                    presenter!!.loadSellOrders(pageNo)
                }
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageNo++
                if (tradeMode == 2) {
                    presenter!!.loadBuyOrders(pageNo)
                } else {
                    presenter!!.loadSellOrders(pageNo)
                }
            }
        })

    }

    /**
     * Selecting a tab resets to page 1, switches tradeMode, requests that side's orders and
     * empties both lists. Reselecting the current tab does nothing.
     */
    private fun initTabLayout() {
        tabLayout = view?.findViewById(R.id.mTradingTabLayout)
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        tabLayout?.setTabData(tabEntities)
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                pageNo = 1
                when (position) {
                    0 -> {
                        tradeMode = 2//买
                        presenter!!.loadBuyOrders(pageNo)
                    }
                    1 -> {
                        tradeMode = 1//卖
                        presenter!!.loadSellOrders(pageNo)
                    }

                    else -> {
                    }
                }
                clearOrders()
            }

            override fun onTabReselect(position: Int) {}
        })
        tabLayout?.currentTab = 0
    }

    /**
     * Own orders support two actions, viewing the record and taking the order down; the adapter's
     * popup is dismissed before either one is handled.
     */
    private fun initMyRecycler() {
        val mRecyclerView: RecyclerView? = view?.findViewById(R.id.mRecyclerView)
        val linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = linearLayoutManager
        orderAdapter = TradingCenterFragmentAdapter(myOrders)
        mRecyclerView?.adapter = orderAdapter
        orderAdapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                orderAdapter?.getPopupWindow()?.dismiss()
                when (view?.id) {
                    //订单记录详情
                    R.id.ll_record -> {
                        if (myOrders[position].type == 1) {
                            openActivity(GraAndUsdtActivity::class.java)
                            // The event is posted sticky, so a subscriber that registers later in
                            // the opened activity still receives it. Index 0 goes with sell orders
                            // (type 1) and 1 with buy orders (type 2).
                            EventBus.getDefault().postSticky(MessageEvent("GraRecord", 0))
                        } else if (myOrders[position].type == 2) {
                            openActivity(GraAndUsdtActivity::class.java)
                            EventBus.getDefault().postSticky(MessageEvent("GraRecord", 1))
                        }
                    }
                    R.id.ll_done ->//下架订单
                        if (myOrders[position].type == 1) {
                            // Both confirm dialogs send the same cancelOrder call with the order
                            // id, and only the prompt text differs by order side. The list is
                            // rebuilt through onOrderCancelled when the presenter reports success.
                            object : ConfirmCancelDialog(activityContext, "", "是否下架") {
                                override fun onConfirm() {
                                    presenter!!.cancelOrder(myOrders[position].order_id)
                                    dismiss()
                                }
                            }.show()
                        } else if (myOrders[position].type == 2) {
                            object : ConfirmCancelDialog(activityContext, "", "是否取消求购") {
                                override fun onConfirm() {
                                    presenter!!.cancelOrder(myOrders[position].order_id)
                                    dismiss()
                                }
                            }.show()
                        }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Other users' orders offer a single action. Taking a sell order (type 1) opens the buy
     * screen, and taking a buy order (type 2) opens the sell screen; both receive the order id and
     * the unit price as a float.
     */
    private fun initUseRecycler() {
        val mRecyclerView: RecyclerView? = view?.findViewById(R.id.mRecyclerView2)
        val linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = linearLayoutManager
        useAdapter = TradingCenterUseFragmentAdapter(useOrders)
        mRecyclerView?.adapter = useAdapter
        useAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_sure -> if (useOrders[position].type == 1) {
                    val intent = Intent(activityContext, MaiRuActivity::class.java)
                    intent.putExtra("id", useOrders[position].order_id)
                    intent.putExtra("unit_price", useOrders[position].unit_price.toFloat())
                    startActivity(intent)
                } else if (useOrders[position].type == 2) {
                    val intent = Intent(activityContext, MaiChuActivity::class.java)
                    intent.putExtra("id", useOrders[position].order_id)
                    intent.putExtra("unit_price", useOrders[position].unit_price.toFloat())
                    startActivity(intent)
                }
                else -> {
                }
            }
        }
    }
}
