/*
 * Lists team members as rows of mobile number and creation time, each value prefixed by a fixed
 * label.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.MyGroup

class TeamManageAdapter(layoutResId: Int, data: MutableList<MyGroup.ListBean>) :
    BaseQuickAdapter<MyGroup.ListBean, BaseViewHolder>(layoutResId, data) {

    constructor(data: MutableList<MyGroup.ListBean>) : this(R.layout.layout_team_manage_item, data)

    override fun convert(holder: BaseViewHolder, bean: MyGroup.ListBean?) {
        bindMember(holder, bean)
    }

    private fun bindMember(holder: BaseViewHolder, bean: MyGroup.ListBean?) {
        // Plain concatenation means a null bean or field shows the label followed by null.
        holder.setText(R.id.tv_name, "账户： " + bean?.mobile)
        holder.setText(R.id.tv_time, "时间： " + bean?.created_at)
    }
}
