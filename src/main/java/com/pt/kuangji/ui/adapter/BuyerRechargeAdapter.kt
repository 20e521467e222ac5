/*
 * Adapter for rows of strings on the recharge item layout; binding sets nothing, so each row shows
 * the layout as inflated.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R

class BuyerRechargeAdapter(layoutResId: Int, data: List<String?>) : BaseQuickAdapter<String?, BaseViewHolder>
    (layoutResId, data) {
    constructor(data: List<String?>) : this(R.layout.layout_buyer_recharge_item, data)

    override fun convert(holder: BaseViewHolder?, item: String?) {
        bindItem(holder!!, item)
    }

    /**
     * The row text is ignored.
     */
    protected fun bindItem(mHolder: BaseViewHolder, s: String?) {

    }
}
