/*
 * Holds one row for a multi-type list adapter: getItemType returns the constructor's type, and the
 * companion names the values 0, 1 and 2.
 */
package com.pt.kuangji.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class BuyerMineOrdersMultipleItem(
    private val type: Int,
    private val dataALL: String?,
    private val dataFang: String?,
    private val dataShou: String?,
) : MultiItemEntity {

    override fun getItemType(): Int = type

    companion object {
        val ALL = 0//全部
        val DAI_FANG_BI_DETAIL = 1//待放币
        val DAI_SHOU_KUAN_DETAIL = 2//待收款
    }
}
