/*
 * Shows chat entries in rv_item as a vertical list. ChattingAdapter is fed a fixed list of three
 * strings, set up once from initView.
 */
package com.pt.kuangji.mvp.msg

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pt.kuangji.R
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.ChattingAdapter
import kotlinx.android.synthetic.main.activity_chatting.*

class ChattingActivity : MvpActivity<BasePresenter<*>>() {
    // As an object, this listener is one instance shared by every ChattingActivity; its click
    // handler has no body.
    object ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_chatting

    override fun getToolbarId(): Int = R.id.tb_chatting_title

    override fun initView() {
        initAdapter()
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
    }

    protected fun newPresenter(): ChattingPresenter {
        return ChattingPresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    private fun initAdapter()
    {
        rv_item.layoutManager = LinearLayoutManager(this)
        // Fixed entries; nothing is fetched for this list.
        val list = listOf<String>("1", "2", "3")
        val adapter = ChattingAdapter(list)
        rv_item.adapter = adapter
        adapter.onItemClickListener = ItemClickListener
    }
}
