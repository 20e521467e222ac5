/*
 * Renders market change entries as title and value rows and alternates the background of each
 * row's ll_trend container, so the list reads as stripes.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.moudle.MarketChangeResponse

class RecentTrendAdapter(
    layoutResId: Int,
    data: MutableList<MarketChangeResponse.DataBean.ChangePercentBean>
) :
    BaseQuickAdapter<MarketChangeResponse.DataBean.ChangePercentBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

    constructor(data: MutableList<MarketChangeResponse.DataBean.ChangePercentBean>)
            : this(R.layout.layout_recent_trend_item, data)

    override fun convert(
        holder: BaseViewHolder,
        bean: MarketChangeResponse.DataBean.ChangePercentBean?
    ) {
        bindTrend(holder, bean)
    }

    private fun bindTrend(
        holder: BaseViewHolder,
        bean: MarketChangeResponse.DataBean.ChangePercentBean?
    ) {
        // Alternating row backgrounds
        if (holder.position % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_trend, mContext.resources.getColor(R.color.colorGrayBg))
        } else {
            holder.setBackgroundColor(R.id.ll_trend, mContext.resources.getColor(R.color.colorWhite))
        }
        holder.setText(R.id.tv_title, bean?.title)
        holder.setText(R.id.tv_content, bean?.value)
    }
}
