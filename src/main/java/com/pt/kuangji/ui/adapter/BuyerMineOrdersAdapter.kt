/*
 * Fills one row per order with goods name, creation time, unit price, quantity, order total and a
 * status label. The list-only constructor supplies the default order row layout.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.MyOrderListEntity

class BuyerMineOrdersAdapter(layoutResId: Int, data: List<MyOrderListEntity.ListBean?>) : BaseQuickAdapter<MyOrderListEntity.ListBean?, BaseViewHolder>
    (layoutResId, data) {
    constructor(data: List<MyOrderListEntity.ListBean?>) : this(R.layout.layout_buyer_mine_orders_item, data)

    override fun convert(holder: BaseViewHolder?, item: MyOrderListEntity.ListBean?) {
        // The holder is asserted non-null before binding.
        bindItem(holder!!, item)
    }

    protected fun bindItem(mHolder: BaseViewHolder, bean: MyOrderListEntity.ListBean?) {
        mHolder.setText(R.id.tv_title, bean?.goods_name)
        mHolder.setText(R.id.tv_time, bean?.created_at)
        mHolder.setText(R.id.tv_price, bean?.goods_price)
        mHolder.setText(R.id.tv_num, bean?.goods_num)
        mHolder.setText(R.id.tv_total, bean?.order_price)
        // Status codes 0 to 5 each map to one fixed label, so status 3, for example, shows the
        // fourth label. Any other code, or a null item, shows an empty string.
        mHolder.setText(R.id.tv_state, if (bean?.status==0) {
            "待付款"
        } else if (bean?.status==1) {
            "已付款待放币"
        }else if (bean?.status==2) {
            "已放币完成状态"
        }else if (bean?.status==3) {
            "用户取消"
        }else if (bean?.status==4) {
            "币商取消"
        }else if (bean?.status==5) {
            "超时自动取消"
        } else {
            ""
        })
    }
}
