/*
 * Sets up the buyer recharge screen as a list of two fixed strings shown by BuyerRechargeAdapter.
 * The list's item click listener does nothing. loadData and onClick are empty, and nothing here
 * calls the presenter it creates.
 */
package com.pt.kuangji.mvp.buyer.recharge

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.BuyerRechargeAdapter
import kotlinx.android.synthetic.main.acitivty_buyer_recharge.*

class BuyerRechargeActivity : MvpActivity<BuyerRechargePresenter>() {
    override fun getLayoutId(): Int {
          return R.layout.acitivty_buyer_recharge
    }

    override fun getToolbarId(): Int {
          return R.id.tb_recharge_title
    }

    override fun initView() {
        initRecyclerView()
    }
    private var adapter:BuyerRechargeAdapter?=null;
    private  fun initRecyclerView() {
        // The rows come from these literals rather than from a request, and how each one is drawn
        // is left to BuyerRechargeAdapter.
        val list= arrayListOf<String>("1","2")
        rv_item.layoutManager = LinearLayoutManager(this)
        adapter= BuyerRechargeAdapter(list);
        rv_item.adapter=adapter
        adapter?.onItemClickListener=EmptyItemClickListener;
    }

    override fun loadData() {

    }

    override fun onClick(v: View?) {

    }

    override fun createPresenter(): BuyerRechargePresenter {
        return BuyerRechargePresenter()
    }

    // This is a nested object rather than an inner class, so the single listener instance holds no
    // reference to the activity and ignores every click.
    private object EmptyItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

        }
    }
}
