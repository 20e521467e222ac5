package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.moudle.MyAssetEntitiy

/**
 * Account menu: type 0 is the header entry, type 1 an ordinary entry with its sub title.
 */
class MyAssetsShowAdapter(data: List<MyAssetEntitiy>) :
    BaseMultiItemQuickAdapter<MyAssetEntitiy, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.layout_my_assets_header_item)
        addItemType(1, R.layout.layout_my_assets_menu_item)
    }

    override fun convert(holder: BaseViewHolder, item: MyAssetEntitiy) {
        holder.setText(R.id.tv_title, item.bean?.title)
        if (item.itemType == 1) {
            holder.setText(R.id.tv_sub_title, item.bean?.sub_title)
        }
    }
}
