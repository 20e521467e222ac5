/*
 * Shows purchase records as rows of title, mine_number and created_at, using the purchase record
 * item layout unless the primary constructor is given another layout id.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.GraBuyMineResponse

class PurchaseRecordAdapter(layoutResId: Int, data: MutableList<GraBuyMineResponse.ListBean>) :
    BaseQuickAdapter<GraBuyMineResponse.ListBean, BaseViewHolder>(layoutResId, data) {


    constructor(data: MutableList<GraBuyMineResponse.ListBean>)
            : this(R.layout.layout_purchase_record_item, data)

    override fun convert(holder: BaseViewHolder, bean: GraBuyMineResponse.ListBean) {
        bindRecord(holder, bean)
    }

    private fun bindRecord(holder: BaseViewHolder, bean: GraBuyMineResponse.ListBean) {

        holder.setText(R.id.tv_type, bean.title)
        // The string template turns mine_number into text before it reaches setText, so it is
        // never passed as a raw value.
        holder.setText(R.id.tv_cost, "${bean.mine_number}")
        holder.setText(R.id.tv_time, bean.created_at)
    }
}
