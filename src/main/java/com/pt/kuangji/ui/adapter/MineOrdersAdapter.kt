package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.MineOrdersMultipleItem

/**
 * Order rows (ALL) and the two detail kinds, in the buyer order row layout; the items carry no
 * readable data, so only the state of a detail row is set.
 */
class MineOrdersAdapter(data: MutableList<MineOrdersMultipleItem>) :
    BaseQuickAdapter<MineOrdersMultipleItem, BaseViewHolder>(R.layout.layout_buyer_mine_orders_item, data) {

    override fun convert(holder: BaseViewHolder, item: MineOrdersMultipleItem) {
        if (item.itemType == MineOrdersMultipleItem.DAI_FANG_BI_DETAIL) {
            holder.setText(R.id.tv_state, "待放币")
        } else if (item.itemType == MineOrdersMultipleItem.DAI_SHOU_KUAN_DETAIL) {
            holder.setText(R.id.tv_state, "待收款")
        }
    }
}
