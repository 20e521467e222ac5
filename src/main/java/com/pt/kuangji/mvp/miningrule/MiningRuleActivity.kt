/*
 * Shows the mining rules as a web page. loadData asks the server for a map and opens its "url"
 * entry in an AgentWeb view that fills ll_web. The request goes straight through RequestManager,
 * and the MiningRulePresenter from createPresenter takes no part in it.
 */
package com.pt.kuangji.mvp.miningrule

import android.view.View
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pt.kuangji.R
import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import kotlinx.android.synthetic.main.activity_mining_rule.*

class MiningRuleActivity : MvpActivity<BasePresenter<*>>() {
    // Stays null until the rule request succeeds.
    var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_mining_rule

    override fun getToolbarId(): Int = R.id.tb_rule_title

    override fun initView() {

    }

    override fun loadData() {
        loadRule()
    }

    override fun onClick(v: View?) {
    }

    protected fun newPresenter(): MiningRulePresenter {
        return MiningRulePresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    fun loadRule()
    {
        RequestManager.getInstance().getKqRule(object : ResponseCallback<Map<String, String>>() {
            // Failures are ignored, so ll_web stays empty.
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onSuccess(baseResponse: BaseResponse<Map<String, String>>?) {
                // A response without data throws NullPointerException inside the callback.
                val map = baseResponse?.data ?: throw NullPointerException()
                // The "url" entry is opened in an AgentWeb view filling ll_web.
                url = map["url"]
                AgentWeb.with(this@MiningRuleActivity)
                        .setAgentWebParent(ll_web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(url)
            }
        })
    }
}
