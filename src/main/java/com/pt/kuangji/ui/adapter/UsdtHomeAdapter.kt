/*
 * Lists USDT orders with name, price, a fixed currency line and a limit range. The buy button is
 * registered for the base adapter's child-click callback.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.USDTOrderEntity

class UsdtHomeAdapter(layoutResId: Int, data: MutableList<USDTOrderEntity.ListBean>) :
    BaseQuickAdapter<USDTOrderEntity.ListBean, BaseViewHolder>(layoutResId, data) {

    constructor(data: MutableList<USDTOrderEntity.ListBean>)
            : this(R.layout.layout_usdt_home_item, data)

    override fun convert(holder: BaseViewHolder, bean: USDTOrderEntity.ListBean?) {

        bindUsdt(holder, bean)
    }

    private fun bindUsdt(holder: BaseViewHolder, bean: USDTOrderEntity.ListBean?) {

        holder.setText(R.id.tv_title, bean?.name)
        holder.setText(R.id.tv_price, bean?.goods_price)
        holder.setText(R.id.tv_cost, "币种：USDT")
        // Builds the limit text from min_price and max_price: for 100 and 5000 it reads 限额
        // 100-5000 CNY, and a null bean gives null-null.
        holder.setText(R.id.tv_limit, "限额 ${bean?.min_price}-${bean?.max_price} CNY")

        holder.addOnClickListener(R.id.btn_buy)
    }
}
