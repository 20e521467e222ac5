/*
 * Shows images from URL strings, each loaded by Glide into iv_pic; unlike the other adapters here,
 * the item layout is fixed and cannot be passed in.
 */
package com.pt.kuangji.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R

class ShareAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_share_item, data) {

    override fun convert(holder: BaseViewHolder, url: String) {
        loadImage(holder, url)
    }

    private fun loadImage(holder: BaseViewHolder, url: String) {
        val imageView = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(mContext).load(url).into(imageView)
    }
}
