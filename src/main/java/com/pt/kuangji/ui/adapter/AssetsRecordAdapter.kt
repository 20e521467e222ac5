/*
 * Binds asset record rows, showing each record's number, a currency label, its type text and its
 * creation time.
 */
package com.pt.kuangji.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.moudle.AssetsRecordResponse

class AssetsRecordAdapter(layoutResId: Int, data: List<AssetsRecordResponse.ListData?>) : BaseQuickAdapter<AssetsRecordResponse.ListData?, BaseViewHolder>
    (layoutResId, data) {
    /**
     * Uses the default asset record row layout.
     */
    constructor(data: List<AssetsRecordResponse.ListData?>) : this(R.layout.layout_assets_record_item, data)

    override fun convert(holder: BaseViewHolder?, item: AssetsRecordResponse.ListData?) {
        bindItem(holder!!, item)
    }

    protected fun bindItem(mHolder: BaseViewHolder, data: AssetsRecordResponse.ListData?) {
        mHolder.setText(R.id.tv_money, data?.number)
        // A money code of 1 or 2 picks that coin's label, while any other code or a null item
        // leaves the label empty.
        mHolder.setText(R.id.tv_type, if (data?.money==1) "GRA币" else if (data?.money==2) "USDT币" else "")
        mHolder.setText(R.id.tv_desc, data?.type)
        mHolder.setText(R.id.tv_time, data?.created_at)
    }
}
