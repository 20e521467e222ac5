package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R

/**
 * Rows of the chat detail list, in the chat row layout; the items carry nothing to bind.
 */
class ChattingDetailAdapter(data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_chatting_item, data) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
    }
}
