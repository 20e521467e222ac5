/*
 * Adapter over plain strings for the seller released list, inflating the seller released item
 * layout by default and handing each string to bindReleased together with its holder.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R

class SellerReleasedAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {


    constructor(data: MutableList<String>) : this(R.layout.layout_seller_released_item, data)

    override fun convert(holder: BaseViewHolder, text: String?) {
        bindReleased(holder, text)
    }

    private fun bindReleased(holder: BaseViewHolder, text: String?) {

    }
}
