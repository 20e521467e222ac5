/*
 * Shows a list of mining machines in a pull-to-refresh RecyclerView whose adapter shares the
 * fragment's items list. Data is loaded through the presenter on resume, when the fragment is
 * unhidden, on pull-to-refresh, after a reward or a purchase succeeds, and on a "MineLeft"
 * EventBus event. Each row has buttons to buy (free machines confirm and buy at once, priced ones
 * open the purchase screen), to collect a reward after confirming, and to open its two record
 * screens. EventBus registration runs from onStart to onStop, so events are received only while
 * the fragment is started.
 */
package com.pt.kuangji.mvp.home.mineworld.right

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
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.mvp.powerrecord.PowerRecordActivity
import com.pt.kuangji.mvp.purchasemachine.PurchaseMachineActivity
import com.pt.kuangji.mvp.receiverecord.ReceiveRecordActivity
import com.pt.kuangji.ui.adapter.MineWorldAdapter
import android.util.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineWorldRightFragment : MvpLazyFragment<MineWorldRightPresenter>() {

    private var mRefreshLayout: TwinklingRefreshLayout? = null
    private var adapter: MineWorldAdapter? = null
    private var emptyTipLayout: RelativeLayout? = null

    /**
     * The adapter holds this same list instance, and showMachines changes it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private val items = ArrayList<MiningMachineModel.ListBean>()

    protected override fun getLayoutId(): Int {
        return R.layout.fragment_mine_world_left
    }

    protected override fun getTitleBarId(): Int {
        return 0
    }

    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    /**
     * Both setup steps look up child views from the fragment's root view, so they need the layout
     * to be inflated already.
     */
    protected override fun initData() {

        initRecyclerView()
        initRefreshLayout()


    }

    private fun initRecyclerView() {
        // With safe calls, a missing root view leaves the RecyclerView null, and the adapter is
        // then created but never attached.
        val mRecyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        emptyTipLayout = view?.findViewById(R.id.data_null_tip_layout)

        val linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = linearLayoutManager

        adapter = MineWorldAdapter(items)
        mRecyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    R.id.btn_buy ->
                        if (items[position].unit_price.toFloat() == 0.0f) {
                            object : ConfirmCancelDialog(activityContext, "是否确认领取该广告机", "") {
                                override fun onConfirm() {

                                    // The quantity bought is the remaining allowance: with can_buy
                                    // 3 and mine_number 1, two machines are requested.
                                    presenter.buyMachine(items[position].id.toString(), items[position].can_buy - items[position].mine_number)
                                    dismiss()
                                }
                            }.show()
                        } else {
                            val intent = Intent(activityContext, PurchaseMachineActivity::class.java)
                            intent.putExtra("title", items[position].title)
                            intent.putExtra("unit_price", items[position].unit_price.toFloat())
                            // The purchase screen gets the remaining allowance under "can_buy",
                            // not the raw limit.
                            intent.putExtra("can_buy", items[position].can_buy - items[position].mine_number)
                            intent.putExtra("mine_id", items[position].id.toString())
                            startActivity(intent)
                        }
                    // Collecting a reward asks for confirmation first, and the request is sent
                    // only from onConfirm.
                    R.id.btn_lingqu -> object : ConfirmCancelDialog(activityContext, "是否领取", "") {
                        override fun onConfirm() {
                            presenter.collectReward(items[position].id.toString())
                            dismiss()
                        }
                    }.show()
                    R.id.btn_lingqu_record -> {
                        val intent = Intent(activityContext, ReceiveRecordActivity::class.java)
                        intent.putExtra("mine_id", items[position].id.toString())
                        startActivity(intent)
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

    /**
     * Clearing first means a null or empty response empties the list and shows the empty tip; for
     * example, null leaves zero items with the tip visible.
     */
    fun showMachines(list: List<MiningMachineModel.ListBean>?) {
        items.clear()

        if (list == null || list.isEmpty()) {
            emptyTipLayout?.visibility = View.VISIBLE
        } else {
            items.addAll(list)
            emptyTipLayout?.visibility = View.GONE
        }

        adapter?.notifyDataSetChanged()

    }

    /**
     * The toast shows the server message, and the reload then refreshes the list.
     */
    fun onRewardCollected(msg: String) {
        showToast(msg)
        loadData()
    }

    fun onMachineBought(msg: String) {
        showToast(msg)
        loadData()
    }

    fun showToast(msg: String) {
        // The cast picks the CharSequence overload from the base class; without it, Kotlin would
        // resolve the call to this more specific String overload and recurse.
        showToast(msg as CharSequence)
    }

    /**
     * Every reload path in this fragment goes through here to the presenter's loadMachines.
     */
    override fun loadData() {
        presenter.loadMachines()
    }

    override fun createPresenter(): MineWorldRightPresenter {
        return MineWorldRightPresenter()
    }

    fun initRefreshLayout() {
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        // The literal is above Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps its low 32
        // bits as the ARGB colour int.
        headerView.setTextColor(0xff745d5c.toInt())
        mRefreshLayout = view?.findViewById(R.id.mRefreshLayout)
        mRefreshLayout?.setHeaderView(headerView)
        val footerView = LoadingView(activityContext)
        mRefreshLayout?.setBottomView(footerView)
        mRefreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                //刷新回调
                loadData()
                // The header is closed as soon as the request is sent, without waiting for the
                // response.
                mRefreshLayout?.finishRefreshing()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                //加载回调
                mRefreshLayout?.finishLoadmore()
            }
        })

        // Load-more is turned off, so the onLoadMore handler only closes the footer.
        mRefreshLayout?.setEnableLoadmore(false)

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "onDestroy")
        adapter?.clearDisposables()
    }

    /**
     * Fragments switched with show/hide do not get onResume, so becoming visible again triggers
     * its own reload.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()

    }

    /**
     * Delivered on the main thread so loadData and any UI work are safe here; only the "MineLeft"
     * message reloads, and removing the sticky event stops it from being delivered again when
     * onStart registers once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.msg == "MineLeft") {
            loadData()
            EventBus.getDefault().removeStickyEvent(event)
        }

    }

    /**
     * EventBus throws if the same subscriber is registered twice, hence the isRegistered check.
     */
    public override fun onStart() {
        super.onStart()
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * Unregistering on stop keeps events from reaching the fragment while it is in the background.
     */
    public override fun onStop() {
        super.onStop()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

    }
}
