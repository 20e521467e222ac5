/*
 * Binds computing power records on a fixed layout, one row per item showing the mobile, title,
 * power and creation time.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.ComputingModel

class PowerRecordAdapter(data: List<ComputingModel.ListBean?>) : BaseQuickAdapter<ComputingModel.ListBean?, BaseViewHolder>
    (R.layout.layout_power_record_item, data) {
    override fun convert(holder: BaseViewHolder?, item: ComputingModel.ListBean?) {
        // The holder is asserted non-null before binding.
        bindItem(holder!!, item)
    }

    protected fun bindItem(mHolder: BaseViewHolder, bean: ComputingModel.ListBean?) {
        mHolder.setText(R.id.tv_username, bean?.mobile)
        mHolder.setText(R.id.tv_type, bean?.title)
        // Prefixing "" turns the power value into text for setText.
        mHolder.setText(R.id.tv_power, "" + bean?.power)
        mHolder.setText(R.id.tv_time, bean?.created_at)
    }
}
