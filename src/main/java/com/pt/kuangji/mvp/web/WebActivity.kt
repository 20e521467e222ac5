/*
 * Shows a web page in an AgentWeb view placed inside ll_root, with AgentWeb's default progress
 * indicator. The companion start method builds the intent with the "url" extra, and initData reads
 * that extra and loads it.
 */
package com.pt.kuangji.mvp.web

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pt.kuangji.R
import com.pt.kuangji.base.MyActivity
import kotlinx.android.synthetic.main.layout_activity_web.*

class WebActivity : MyActivity() {
    override fun initView() {

    }

    override fun getToolbarId() = R.id.tb_web_title

    override fun getLayoutId() = R.layout.layout_activity_web

    override fun initData() {
        // This is null if the activity is launched without the extra, since start is the only code
        // shown that sets it.
        val url = intent.getStringExtra("url")
        // The web view fills ll_root in both directions.
        AgentWeb.with(this).setAgentWebParent(ll_root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)

    }

    companion object {
        /**
         * Only entry point that puts the "url" extra initData needs.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
