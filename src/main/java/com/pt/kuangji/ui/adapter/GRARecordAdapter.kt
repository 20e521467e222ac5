/*
 * Binds amount, state and time into one row layout, choosing withdrawal or trade fields by item
 * type.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.GraRecordEntity

/**
 * GRA records: sell and buy rows (type 1, tradeData) and withdrawal rows (type 4, withdrawData)
 * share one row layout.
 */
class GRARecordAdapter(data: MutableList<GraRecordEntity>) :
    BaseMultiItemQuickAdapter<GraRecordEntity, BaseViewHolder>(data) {

    /**
     * Both types map to the same layout, so rows differ only in which fields are bound.
     */
    init {
        addItemType(GraRecordEntity.CHUSHOU, R.layout.layout_coin_record_item)
        addItemType(GraRecordEntity.TIBI, R.layout.layout_coin_record_item)
    }

    override fun convert(holder: BaseViewHolder, item: GraRecordEntity) {
        // Any type other than TIBI, CHUSHOU included, takes its amount from tradeData's gra and
        // its state and time from tradeData.
        if (item.itemType == GraRecordEntity.TIBI) {
            holder.setText(R.id.tv_num, item.withdrawData?.num)
            holder.setText(R.id.tv_state, item.withdrawData?.status)
            holder.setText(R.id.tv_time, item.withdrawData?.created_at)
        } else {
            holder.setText(R.id.tv_num, item.tradeData?.gra)
            holder.setText(R.id.tv_state, item.tradeData?.status)
            holder.setText(R.id.tv_time, item.tradeData?.created_at)
        }
    }
}
