/*
 * Sets up rv_item with a vertical LinearLayoutManager and a ChattingDetailAdapter during initView.
 * The adapter is given an empty list, and loadData fetches nothing.
 */
package com.pt.kuangji.mvp.msg

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.ChattingDetailAdapter
import kotlinx.android.synthetic.main.activity_chatting_detail.*

class ChattingDetailActivity : MvpActivity<BasePresenter<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_chatting_detail

    override fun getToolbarId(): Int = R.id.tb_chatting_detial_title

    override fun initView() {
        initList()
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
    }

    protected fun newPresenter(): ChattingDetailPresenter {
        return ChattingDetailPresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }
    private fun initList()
    {
        // The list starts empty and is not filled anywhere in this class.
        val list =ArrayList<Any>()
        rv_item.layoutManager = LinearLayoutManager(this)
        rv_item.adapter = ChattingDetailAdapter(list)
    }
}
