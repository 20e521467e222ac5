/*
 * Lists draw records as rows of title, number and creation time; the single-argument constructor
 * fills in the receive record item layout.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.MarketDrawResponse

class ReceiveRecordAdapter(layoutResId: Int, data: MutableList<MarketDrawResponse.ListBean>) :
    BaseQuickAdapter<MarketDrawResponse.ListBean, BaseViewHolder>(layoutResId, data) {

    constructor(data: MutableList<MarketDrawResponse.ListBean>)
            : this(R.layout.layout_receive_record_item, data)

    override fun convert(holder: BaseViewHolder, bean: MarketDrawResponse.ListBean?) {
        bindReceiveRecord(holder, bean)
    }

    private fun bindReceiveRecord(holder: BaseViewHolder, bean: MarketDrawResponse.ListBean?) {
        // Every field is read through a safe call, so a null bean binds null to all three views
        // instead of throwing.
        holder.setText(R.id.tv_type, bean?.title)
        holder.setText(R.id.tv_cost, bean?.number)
        holder.setText(R.id.tv_time, bean?.created_at)
    }
}
