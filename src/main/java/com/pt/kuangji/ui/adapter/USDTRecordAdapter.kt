/*
 * Binds a USDT record to the one row layout: its item type selects which payload fills the amount,
 * state and time views, and the adapter keeps no state of its own.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.UsdtRecordEntity

/**
 * USDT records: withdrawals (type 1, outData) and trade records (type 2, inData, which carry no
 * status) share one row layout.
 */
class USDTRecordAdapter(data: MutableList<UsdtRecordEntity>) :
    BaseMultiItemQuickAdapter<UsdtRecordEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.layout_coin_record_item)
        addItemType(2, R.layout.layout_coin_record_item)
    }

    override fun convert(holder: BaseViewHolder, item: UsdtRecordEntity) {
        if (item.itemType == 1) {
            holder.setText(R.id.tv_num, item.outData?.num)
            holder.setText(R.id.tv_state, item.outData?.status)
            holder.setText(R.id.tv_time, item.outData?.created_at)
        } else {
            holder.setText(R.id.tv_num, item.inData?.number)
            // Cleared explicitly because rows are reused across both types, so a trade row could
            // otherwise show an earlier withdrawal's status.
            holder.setText(R.id.tv_state, "")
            holder.setText(R.id.tv_time, item.inData?.created_at)
        }
    }
}
