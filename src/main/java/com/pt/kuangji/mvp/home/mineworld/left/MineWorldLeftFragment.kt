/*
 * Lists the user's mining machines in a pull-to-refresh RecyclerView and sends each row's buttons
 * to the record screens, reward collection or purchase. Every reload goes through initData, which
 * asks MineWorldLeftPresenter to load the machines. Results come back through showItems or
 * onRefreshFailed, and both of them end the refresh animation. A reload starts on pull-down, on
 * onResume, when the fragment is shown again, on a MineLeft event, and after onRewardCollected or
 * onMachineBought. The items list is shared with the adapter, so it is changed in place and then
 * the adapter is notified.
 */
package com.pt.kuangji.mvp.home.mineworld.left

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.entity.MiningMachineModel
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.mvp.powerrecord.PowerRecordActivity
import com.pt.kuangji.mvp.purchasemachine.PurchaseMachineActivity
import com.pt.kuangji.mvp.receiverecord.ReceiveRecordActivity
import com.pt.kuangji.ui.adapter.MineWorldAdapter
import android.util.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineWorldLeftFragment : MvpLazyFragment<MineWorldLeftPresenter>() {

    private var refreshLayout: TwinklingRefreshLayout? = null

    private var adapter: MineWorldAdapter? = null
    private var emptyLayout: RelativeLayout? = null
    /**
     * The adapter holds this same list, so it has to be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old rows.
     */
    private var items = ArrayList<MiningMachineModel.ListBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_world_left
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    override fun initViews() {
        initRecyclerView()
        initRefreshLayout()
    }

    override fun initData() {
        presenter.loadMachines()
    }

    fun showItems(list: List<MiningMachineModel.ListBean>?) {
        // The list is cleared first, so a null or empty result shows the empty tip and no stale
        // rows.
        items.clear()
        if (list == null || list.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
        } else {
            items.addAll(list)
            emptyLayout?.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
        refreshLayout?.finishRefreshing()
    }

    /**
     * After a reward is collected the list is reloaded, so it reflects the server's state.
     */
    fun onRewardCollected(msg: String) {
        showToast(msg)
        initData()
    }

    /**
     * Works like onRewardCollected: it shows the message, then reloads so the owned counts come
     * from the server.
     */
    fun onMachineBought(msg: String) {
        showToast(msg)
        initData()
    }

    private fun initRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView?>(R.id.mRecyclerView)
        emptyLayout = view?.findViewById(R.id.data_null_tip_layout)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        adapter = MineWorldAdapter(items)
        recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.btn_lingqu_record -> {
                        val intent = Intent(activityContext, ReceiveRecordActivity::class.java)
                        // Each record or purchase screen gets the row id as a string under
                        // mine_id.
                        intent.putExtra("mine_id", items[position].id.toString())
                        startActivity(intent)
                    }
                    R.id.btn_lingqu -> {
                        object : ConfirmCancelDialog(activityContext, "是否领取", "") {
                            override fun onConfirm() {
                                presenter.collectReward(items[position].id.toString())
                                dismiss()
                            }
                        }.show()
                    }
                    R.id.btn_buy -> {
                        // A zero unit price skips the purchase screen, and buyMachine is called
                        // directly after confirmation; any other price opens
                        // PurchaseMachineActivity.
                        if (items[position].unit_price.toFloat() == 0f) {
                            object : ConfirmCancelDialog(activityContext, "是否确认领取该广告机", "") {
                                override fun onConfirm() {
                                    // The quantity is the amount still buyable: for example,
                                    // can_buy 5 and mine_number 2 request 3.
                                    presenter.buyMachine(items[position].id.toString(), items[position].can_buy - items[position].mine_number)
                                    dismiss()
                                }
                            }.show()
                        } else {
                            val intent = Intent(activityContext, PurchaseMachineActivity::class.java)
                            intent.putExtra("title", items[position].title)
                            intent.putExtra("unit_price", items[position].unit_price.toFloat())
                            intent.putExtra("can_buy", items[position].can_buy - items[position].mine_number)
                            intent.putExtra("mine_id", items[position].id.toString())
                            startActivity(intent)
                        }
                    }
                    R.id.btn_record -> {
                        val intent = Intent(activityContext, PowerRecordActivity::class.java)
                        intent.putExtra("title", items[position].title)
                        intent.putExtra("power", items[position].power)
                        intent.putExtra("mine_id", items[position].id.toString())
                        startActivity(intent)
                    }
                }
            }
        })
    }

    fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        // 0xFF745D5C is too large for Int, so Kotlin types it as Long, and toInt() turns it into
        // the ARGB color int.
        headerView.setTextColor(0xFF745D5C.toInt())
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        refreshLayout?.setHeaderView(headerView)
        val footerView = LoadingView(activityContext)
        refreshLayout?.setBottomView(footerView)
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                initData()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {

            }
        })
        // Load-more is switched off; a pull-down calls initData, which reloads the whole list
        // instead of appending to it.
        refreshLayout?.setEnableLoadmore(false)
    }

    fun onRefreshFailed(msg: String) {
        showToast(msg)
        // Ends the pull-down animation on failure too, since showItems is not called in that case.
        refreshLayout?.finishRefreshing()
    }

    override fun onClick(v: View?) {
    }

    override fun createPresenter(): MineWorldLeftPresenter {
        return buildPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, for example on return from
        // PurchaseMachineActivity, so newly bought machines are shown.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "onDestroy")
        if (adapter != null) {
            // Lets the adapter clear its disposables when the fragment is destroyed.
            adapter?.clearDisposables()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps registration balanced, because EventBus throws when the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so MessageEvents are handled only while the fragment is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only the MineLeft message starts a reload; removing the sticky copy afterwards stops
        // EventBus from keeping it for later subscribers.
        if (event.msg == "MineLeft") {
            initData()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * 刷新
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing the fragment again reloads the list, in addition to the reload caused by the
            // parent's MineLeft event.
            initData()
        }
    }

    protected fun buildPresenter(): MineWorldLeftPresenter {
        return MineWorldLeftPresenter()
    }

}
