/*
 * Places an AgentWeb browser inside the layout's ll_root LinearLayout and opens the mall address
 * stored in sharedPrefs.
 */
package com.pt.kuangji.mvp.home.mall

import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pt.kuangji.R
import com.pt.kuangji.base.MyLazyFragment

class MallFragment : MyLazyFragment() {

    /**
     * Container found by id in initViews; it stays null until then, or if the layout has no
     * ll_root.
     */
    private var rootLayout: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_mall
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_mall_title
    }

    override fun initViews() {
        // The lookup runs on the inflated layout, so the fragment's view must already exist.
        rootLayout = view?.findViewById(R.id.ll_root)
    }

    override fun initData() {
        val builder = AgentWeb.with(this)
        // rootLayout is only set in initViews, so that must run before initData.
        builder.setAgentWebParent(rootLayout!!, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(sharedPrefs.getMall())
    }
}
