/*
 * Lists trading orders, and a tap on a row's button opens a popup menu beside it whose two entries
 * are labelled by order type. Taps on either entry go to the registered ItemClickListener with the
 * row position. getPopupWindow exposes the last popup to callers. If no listener is set before a
 * tap, the entries do nothing.
 */
package com.pt.kuangji.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.OrderInfoResponse
import com.pt.kuangji.util.ViewPositionUtils

class TradingCenterFragmentAdapter(layoutResId: Int, data: MutableList<OrderInfoResponse.ListBean>) :
    BaseQuickAdapter<OrderInfoResponse.ListBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds only the most recently shown popup, because each tap builds a new one and overwrites
     * this field.
     */
    private var popupWindow: PopupWindow? = null

    private var itemClickListener: ItemClickListener? = null

    constructor(data: MutableList<OrderInfoResponse.ListBean>) : this(
        R.layout.layout_trading_cnter_item,
        data
    )

    override fun convert(holder: BaseViewHolder, bean: OrderInfoResponse.ListBean?) {

        bindOrder(holder, bean)
    }

    private fun bindOrder(holder: BaseViewHolder, bean: OrderInfoResponse.ListBean?) {

        holder.setText(R.id.tv_name, bean?.mobile)
        holder.setText(R.id.tv_all, "${bean?.all_number}")
        holder.setText(R.id.tv_surplus, "${bean?.remain_number}")
        holder.setText(R.id.tv_price, "${bean?.unit_price}")
        // holder.position is read when the tap happens, so the popup gets the row's current
        // position rather than the one it had at bind time.
        holder.getView<Button>(R.id.btn_sure).setOnClickListener {
            showPopup(
                holder.getView<Button>(R.id.btn_sure),
                holder.position,
                bean!!.type
            )
        }
    }

    @SuppressLint("InflateParams")
    private fun createPopupView(position: Int, type: Int): View {

        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.popup_trading_center, null)
        // Type 1 gets the cancel-sell and sell-record labels, and any other type gets the
        // cancel-buy and buy-record labels.
        if (type == 1) {//卖出
            view.findViewById<TextView>(R.id.tv_done).text = "取消出售"
            view.findViewById<TextView>(R.id.tv_record).text = "出售记录"
        } else {//求购
            view.findViewById<TextView>(R.id.tv_done).text = "取消求购"
            view.findViewById<TextView>(R.id.tv_record).text = "求购记录"
        }
        // Both entries pass the tapped view itself, so the listener tells them apart by its id,
        // ll_done or ll_record.
        view.findViewById<LinearLayout>(R.id.ll_done).setOnClickListener {
            itemClickListener?.onItemClick(it, position)
        }
        view.findViewById<LinearLayout>(R.id.ll_record).setOnClickListener {
            itemClickListener?.onItemClick(it, position)
        }
        return view
    }

    private fun showPopup(view: View, position: Int, type: Int) {

        val popupView = createPopupView(position, type)
        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Giving the focusable popup a background lets touches outside it dismiss it on older
        // Android versions.
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        val positionInfo = ViewPositionUtils.calculatePopupPosition(view, popupView)
        // Shifts the popup 20 pixels left of the computed spot: if the helper returns x 300, the
        // popup is shown at 280.
        positionInfo[0] = positionInfo[0] - 20
        popupWindow?.showAtLocation(view, Gravity.TOP or Gravity.START, positionInfo[0], positionInfo[1])
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun setItemClickListener(onItemClickListener: ItemClickListener) {
        this.itemClickListener = onItemClickListener
    }
}
