/*
 * Shows an AgentWeb browser that fills the fragment's root view and loads the game address read
 * from sharedPrefs. initViews is empty because the web view is created in initData.
 */
package com.pt.kuangji.mvp.home.game

import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pt.kuangji.R
import com.pt.kuangji.base.MyLazyFragment

class GameFragment : MyLazyFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_game
    }

    override fun initViews() {
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_game_title
    }

    override fun initData() {
        // The address is read from sharedPrefs each time initData runs.
        val builder = AgentWeb.with(this)
        // The fragment's root view must be a LinearLayout or this cast fails.
        builder.setAgentWebParent(view as LinearLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(sharedPrefs.getGame())
    }
}
