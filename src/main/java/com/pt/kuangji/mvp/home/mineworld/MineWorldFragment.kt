/*
 * Holds two child fragments behind a CommonTabLayout that swaps them into fl_change. It shows a
 * one-time dialog when sharedPrefs holds a pending GraIn message, and opens the mining rules
 * screen from the title bar's right button. initViews connects the title bar and builds the tabs,
 * then hides the tab strip, leaving the first tab selected. Each time this fragment is shown again
 * it posts a sticky MineLeft event, and the left fragment handles that event by reloading its
 * list.
 */
package com.pt.kuangji.mvp.home.mineworld

import android.app.AlertDialog
import android.app.Dialog
import android.support.v4.app.Fragment
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.bar.TitleBar
import com.pt.kuangji.R
import com.pt.kuangji.base.MyLazyFragment
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.home.mineworld.left.MineWorldLeftFragment
import com.pt.kuangji.mvp.home.mineworld.right.MineWorldRightFragment
import com.pt.kuangji.mvp.miningrule.MiningRuleActivity
import com.pt.kuangji.util.hide
import org.greenrobot.eventbus.EventBus

class MineWorldFragment : MyLazyFragment() {

    /**
     * Kept as a field so that the positive button's handler can cancel the dialog it belongs to.
     */
    var dialog: Dialog? = null
    private val tabTitles = arrayOf("新区", "旧区")
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * Created together with the fragment in the same order as tabTitles, so index 0 is the left
     * fragment.
     */
    private val fragments = arrayListOf<Fragment>(MineWorldLeftFragment(), MineWorldRightFragment())

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_world
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_mining_title
    }

    override fun initViews() {
        var titleBar = view?.findViewById<TitleBar>(R.id.tb_mining_title)
        titleBar?.setOnTitleBarListener(this)
        // 初始化Tab
        initTabLayout()
        var tabLayout = view?.findViewById<CommonTabLayout>(R.id.mMiningTabLayout)
        tabLayout?.hide()

        // The stored message is cleared right after the dialog is shown, so it appears once and
        // not on every later view creation.
        if(sharedPrefs.getGraIn() != ""){
            var graIn = sharedPrefs.getGraIn()
            showDialog(graIn)
            sharedPrefs.setGraIn("")
        }
    }

    private fun showDialog(title : String){
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setPositiveButton("确定"){
            _, _ ->
            dialog?.cancel()
        }

        dialog = builder.create()
        dialog?.show()
    }

    override fun initData() {

    }

    private fun initTabLayout() {
        // 初始化Tab
        val tabLayout = view?.findViewById<CommonTabLayout>(R.id.mMiningTabLayout)
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        tabLayout?.setTabData(tabEntities, activity, R.id.fl_change, fragments)
        tabLayout?.setOnTabSelectListener(TabSelectListener(tabLayout))
        tabLayout?.setCurrentTab(0)
    }

    override fun onRightClick(view: View?) {
        openActivity(MiningRuleActivity::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
            if (!hidden){
                // Because the event is sticky, EventBus keeps it until it is removed;
                // MineWorldLeftFragment removes it after reloading.
                EventBus.getDefault().postSticky(MessageEvent("MineLeft"))
            }
    }

    /**
     * 切换Tab
     */
    private class TabSelectListener internal constructor(private val tabLayout: CommonTabLayout?) : OnTabSelectListener {

        override fun onTabSelect(position: Int) {
            tabLayout?.setCurrentTab(position)
        }

        override fun onTabReselect(position: Int) {

        }
    }
}
