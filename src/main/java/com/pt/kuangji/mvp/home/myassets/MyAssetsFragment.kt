/*
 * Shows the signed-in user's account and asset summary, a server-driven menu list and
 * pull-to-refresh, and sends every network action through MyAssetsPresenter. loadData (called from
 * the refresh listener) asks the presenter for assets, and the presenter answers with showAssets
 * or showError, both of which end the refresh animation. showAssets also stores inviteCode and
 * serviceSubTitle, which the copy actions read later, so copying before the first successful load
 * puts an empty string on the clipboard. initViews must run before any result arrives, because
 * every view field and the clipboard manager are looked up there and stay null until then.
 */
package com.pt.kuangji.mvp.home.myassets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.moudle.MyAssetEntitiy
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.mvp.authentication.AuthenticationActivity
import com.pt.kuangji.mvp.buyer.purchaseusdt.PurchaseUSDTActivity
import com.pt.kuangji.mvp.changepsd.ChangePsdActivity
import com.pt.kuangji.mvp.graextract.GRAExtractActivity
import com.pt.kuangji.mvp.grausdt.GraAndUsdtActivity
import com.pt.kuangji.mvp.invitation.InvitationActivity
import com.pt.kuangji.mvp.login.LoginActivity
import com.pt.kuangji.mvp.problem.ProblemActivity
import com.pt.kuangji.mvp.share.ShareActivity
import com.pt.kuangji.mvp.teammanage.TeamManageActivity
import com.pt.kuangji.mvp.usdtextract.USDTExtractActivity
import com.pt.kuangji.mvp.version.VersionActivity
import com.pt.kuangji.mvp.web.WebActivity
import com.pt.kuangji.ui.adapter.MyAssetsShowAdapter

import org.greenrobot.eventbus.EventBus

class MyAssetsFragment : MvpLazyFragment<MyAssetsPresenter>(){
    private var phoneText : TextView? = null
    private var specialText : TextView? = null
    private var copyText : TextView? = null
    private var graText : TextView? = null
    private var usdtText : TextView? = null
    private var rmbText : TextView? = null
    private var tradeButton : Button? = null
    private var extractButton : Button? = null
    private var rechargeButton : Button? = null
    private var transferButton : Button? = null
    private var refreshLayout : TwinklingRefreshLayout? = null

    private var inviteCode = ""
    private var serviceSubTitle = ""
    private var clipboardManager : ClipboardManager? = null

    /**
     * Maps the server's is_auth code to an action: "0" opens authentication, "2" shows auth_msg in
     * a dialog whose confirm opens authentication again, and "1" and "3" only show a toast. Any
     * other value does nothing.
     */
    private fun handleAuthStatus(is_auth : String,auth_msg : String){
        when(is_auth){
            "0" ->{
                openActivity(AuthenticationActivity::class.java)
            }
            "1" ->{
                showToast("实名认证通过")
            }
            "2" ->{
                object : ConfirmCancelDialog(activityContext,"审核失败",auth_msg){
                    override fun onConfirm() {
                        openActivity(AuthenticationActivity::class.java)
                        dismiss()
                    }
                }.show()
            }
            "3" ->{
                showToast("实名认证审核中")
            }
        }
    }

    /**
     * Logout is only requested after confirmation, and the presenter reports the result back
     * through onLogoutSuccess or showError.
     */
    private fun showLogoutDialog(){
        object : ConfirmCancelDialog(activityContext,"是否退出登录",""){
            override fun onConfirm() {
                presenter.logout()
                dismiss()
            }
        }.show()
    }

    /**
     * Called by the presenter only when a request succeeded with non-null data. It fills the
     * header texts, then wraps each menu item in a MyAssetEntitiy with type 0 for id "HLDFGX" and
     * 1 for all other ids.
     */
    fun showAssets(data : MyAssetsResponseNew){
        phoneText?.text = "账号：${data.mobile}"
        specialText?.text = "我的推荐码：${data.invite_code}"
        graText?.text = "数量：${data.gra}个"
        usdtText?.text = "数量${data.usdt}个"
        rmbText?.text = "≈${data.new_deal_price}ETH"

        Log.e("TAG", data.invite_code.toString())
        inviteCode = data.invite_code.toString()

        val list = mutableListOf<MyAssetEntitiy>()
        data.menu.forEach {
            var type = 1
            if (it.id == "HLDFGX"){
                type = 0
            }
            // If several items have id "KFWX", the last one's sub_title wins. If none does, the
            // value from an earlier load is kept.
            if (it.id == "KFWX"){
                serviceSubTitle = it.sub_title
            }
            list.add(MyAssetEntitiy(type,it))
        }

        showMenuList(list,"${data.pid}","${data.is_auth}","")
        // Both showAssets and showError end the refresh, so a pull-down does not leave the spinner
        // running after a reply.
        refreshLayout?.finishRefreshing()
    }

    fun showError(msg : String){
        showToast(msg)
        refreshLayout?.finishRefreshing()
    }

    /**
     * Builds a new layout manager and adapter on each call, so a refresh replaces the whole list.
     * The click listener captures this call's list, is_auth and auth_msg.
     */
    fun showMenuList(list : List<MyAssetEntitiy>, parent_id : String, is_auth : String, auth_msg : String){
        val recyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activityContext)
        val adapter = MyAssetsShowAdapter(list)
        recyclerView?.adapter = adapter
        recyclerView?.smoothScrollToPosition(0)
        // Items with a url open in the web page, the others are dispatched by their menu id
        adapter.setOnItemClickListener { _, _, position ->
            if (list[position].bean.url != ""){
                // A non-empty url takes priority over the id, so such an item never reaches the id
                // switch. The !! throws if the fragment is detached when the item is tapped.
                WebActivity.start(activity!!,list[position].bean.url)
            }else{
                when(list[position].bean.id){
                    "ZCBHJL" ->{
                        openActivity(GraAndUsdtActivity::class.java)
                    }
                    "YQHY" ->{
                        openActivity(ShareActivity::class.java)
                    }
                    "SMRZ" ->{
                        handleAuthStatus(is_auth,auth_msg)
                    }
                    "TCDL" ->{
                        showLogoutDialog()
                    }
                    "TDGL" ->{
                        openActivity(TeamManageActivity::class.java)
                    }
                    "XGMM" ->{
                        openActivity(ChangePsdActivity::class.java)
                    }
                    "CJWT" ->{
                        openActivity(ProblemActivity::class.java)
                    }
                    "TXYQM" ->{
                        openActivity(InvitationActivity::class.java)
                    }
                    "BBGX" ->{
                        openActivity(VersionActivity::class.java)
                    }
                    "KFWX" ->{
                        // Copies the sub_title stored by the most recent showAssets.
                        val mClipData = ClipData.newPlainText("text", serviceSubTitle)
                        clipboardManager?.setPrimaryClip(mClipData)
                        showToast("复制成功")
                    }
                    "SQCWBS" ->{}
                }
            }
        }
    }

    /**
     * The server message is not shown. The login screen is started and this screen finished, then
     * the stored token and phone are set to empty strings.
     */
    fun onLogoutSuccess(msg : String){
        openActivityAndFinish(LoginActivity::class.java)
        sharedPrefs.setToken("")
        sharedPrefs.setPhone("")
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_assets

    override fun getTitleBarId(): Int = R.id.tb_assets_title

    /**
     * Every button and tv_copy share the fragment's onClick, which tells them apart by view id.
     */
    override fun initViews() {
        phoneText = view?.findViewById(R.id.tv_phone)
        specialText = view?.findViewById(R.id.tv_special)
        copyText = view?.findViewById(R.id.tv_copy)
        copyText?.setOnClickListener(this)
        graText = view?.findViewById(R.id.tv_gra)
        usdtText = view?.findViewById(R.id.tv_usdt)
        rmbText = view?.findViewById(R.id.tv_rmb)
        tradeButton = view?.findViewById(R.id.btn_trade)
        tradeButton?.setOnClickListener(this)
        extractButton = view?.findViewById(R.id.btn_extract)
        extractButton?.setOnClickListener(this)
        rechargeButton = view?.findViewById(R.id.btn_recharge)
        rechargeButton?.setOnClickListener(this)
        transferButton = view?.findViewById(R.id.btn_transfer)
        transferButton?.setOnClickListener(this)
        // The cast needs an attached activity; with a null activity the non-null cast throws.
        clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val nestScrollView = view?.findViewById<NestedScrollView>(R.id.nest_list)
        nestScrollView?.smoothScrollTo(0, 0)
        initRefreshLayout()
    }

    /**
     * Also called on each pull-down refresh, and each call starts a new request.
     */
    override fun loadData() {
        presenter.loadAssets()
    }

    override fun createPresenter(): MyAssetsPresenter? {
        return createMyAssetsPresenter()
    }

    /**
     * Returns null until initViews has run.
     */
    protected fun getClipboardManager() : ClipboardManager?{
        return clipboardManager
    }

    protected fun createMyAssetsPresenter(): MyAssetsPresenter?{
        return MyAssetsPresenter()
    }

    fun initRefreshLayout(){
        val headerView = SinaRefreshView(activityContext)
        headerView.setArrowResource(R.drawable.refresh_head_arrow)
        // 0xFF745D5C is a Long literal because it exceeds Int.MAX_VALUE, so toInt() turns it into
        // the signed ARGB int the text color needs.
        headerView.setTextColor(0xFF745D5C.toInt())
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        refreshLayout?.setHeaderView(headerView)
        val footerView = LoadingView(activityContext)
        refreshLayout?.setBottomView(footerView)
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter(){
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {

            }

        })
        // Load-more is turned off, so only pull-down refresh triggers loadData and onLoadMore
        // above stays empty.
        refreshLayout?.setEnableLoadmore(false)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_trade -> {
                // The trade button does not open a screen here. It posts a "TradingCenter" event
                // on the default EventBus for whichever subscriber handles it.
                EventBus.getDefault().post(MessageEvent("TradingCenter"))
            }
            R.id.btn_extract -> {
                openActivity(GRAExtractActivity::class.java)
            }
            R.id.btn_recharge -> {
                openActivity(PurchaseUSDTActivity::class.java)
            }
            R.id.btn_transfer -> {
                openActivity(USDTExtractActivity::class.java)
            }
            R.id.tv_copy -> {
                // inviteCode is an empty string until showAssets has run.
                val mClipData = ClipData.newPlainText("text", inviteCode)
                clipboardManager?.setPrimaryClip(mClipData)
                showToast("复制成功")
            }
        }
    }

}
