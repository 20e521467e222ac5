/*
 * Lists trading orders with an action button whose caption follows the order type. The button's
 * clicks go through the base adapter's child-click callback rather than a listener held here.
 */
package com.pt.kuangji.ui.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.OrderInfoResponse

class TradingCenterUseFragmentAdapter (layoutResId: Int, data: MutableList<OrderInfoResponse.ListBean>) :
    BaseQuickAdapter<OrderInfoResponse.ListBean, BaseViewHolder>(layoutResId, data) {

    constructor(data: MutableList<OrderInfoResponse.ListBean>) : this(
        R.layout.layout_trading_cnter_use_item,
        data
    )

    override fun convert(holder: BaseViewHolder, bean: OrderInfoResponse.ListBean?) {

        bindUseOrder(holder, bean)
    }

    private fun bindUseOrder(holder: BaseViewHolder, bean: OrderInfoResponse.ListBean?) {

        holder.setText(R.id.tv_name, bean?.mobile)
        holder.setText(R.id.tv_all, "${bean?.all_number}")
        holder.setText(R.id.tv_surplus, "${bean?.remain_number}")
        holder.setText(R.id.tv_price, "${bean?.unit_price}")
        // Type 1 shows the buy caption and type 2 the sell caption, while any other type or a null
        // bean leaves whatever text the button already has.
        if (bean?.type == 1) {
            holder.getView<Button>(R.id.btn_sure).text = "购买"
        } else if (bean?.type == 2) {
            holder.getView<Button>(R.id.btn_sure).text = "出售"
        }
        holder.addOnClickListener(R.id.btn_sure)
    }
}
