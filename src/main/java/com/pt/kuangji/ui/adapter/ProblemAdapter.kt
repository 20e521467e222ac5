/*
 * Lists problem categories; each row shows a type and an inner RecyclerView that lists that
 * category's info entries through ProblemNestAdapter.
 */
package com.pt.kuangji.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.moudle.ProblemResponse

class ProblemAdapter(layoutResId: Int, data: List<ProblemResponse.DataBean?>) : BaseQuickAdapter<ProblemResponse.DataBean?, BaseViewHolder>
    (layoutResId, data) {
    constructor(data: List<ProblemResponse.DataBean?>) : this(R.layout.layout_problem_item, data)

    override fun convert(holder: BaseViewHolder?, item: ProblemResponse.DataBean?) {
        bindItem(holder!!, item)
    }

    protected fun bindItem(holder: BaseViewHolder, bean: ProblemResponse.DataBean?) {

        holder.setText(R.id.tv_type,bean?.type)

        // The nested list is rebuilt on every bind, so a recycled row never keeps a previous
        // category's entries.
        val recyclerView: RecyclerView = holder.getView(R.id.rcy_problem)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // This declares that adapter content changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        // info is copied to a list, and a null bean or null info passes null instead.
        recyclerView.adapter = ProblemNestAdapter(bean?.info?.toList())



    }
}
