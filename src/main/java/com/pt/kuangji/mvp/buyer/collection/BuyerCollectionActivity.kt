/*
 * Shows one order's details for the coin-collection step, opened with an "order_id" extra.
 * loadData reads that id and, if it is not empty, asks the presenter for the detail. The
 * presenter's success callback calls showOrderDetail, which fills the text views and keeps kefuhao
 * and kefuqr. Tapping the order number row copies it to the clipboard, and the contact button
 * opens ContactSellerDialog with the kept values.
 */
package com.pt.kuangji.mvp.buyer.collection

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ContactSellerDialog
import com.pt.kuangji.entity.OrderDetailEntity
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import kotlinx.android.synthetic.main.activity_buyer_collection.*

class BuyerCollectionActivity : MvpActivity<BuyerCollectionPresenter>() {

    private var clipboardManager: ClipboardManager? = null
    private var orderId = ""
    // Both stay empty strings until showOrderDetail runs, so the dialog gets empty values if it is
    // opened earlier.
    private var customerServiceId = ""
    private var customerServiceQr = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_collection
    }

    override fun getToolbarId(): Int {
        return R.id.tb_collection_title
    }

    override fun initView() {
        // Fetched in initView so that onClick can use it for copying.
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        ll_ordersn.setOnClickListener(this)
        tv_contact_seller.setOnClickListener(this)
    }

    override fun loadData() {
        orderId = this.intent.getStringExtra("order_id")
        // With an empty id no request is sent, and the views keep their layout defaults.
        if (!orderId.isNullOrEmpty()) {
            presenter.loadOrderDetail(orderId)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_ordersn -> {
                // Copies whatever the view shows, which is the order_id once showOrderDetail has
                // run.
                val clipData = ClipData.newPlainText("text", tv_order_sn.text.toString())
                clipboardManager?.primaryClip = clipData
                showToast("复制成功")
            }

            R.id.tv_contact_seller -> {
                val contactSellerDialog = ContactSellerDialog(activityContext, this.customerServiceQr, this.customerServiceId)
                contactSellerDialog.show()
            }
        }
    }

    override fun createPresenter(): BuyerCollectionPresenter {
        return createBuyerCollectionPresenter()
    }

    protected fun createBuyerCollectionPresenter(): BuyerCollectionPresenter {
        return BuyerCollectionPresenter()
    }

    fun showOrderDetail(data: OrderDetailEntity) {
        tv_num.text = data.goods_num
        tv_unit_price.text = data.goods_price
        tv_all_price.text = data.order_price
        tv_name.text = data.goods_name
        tv_time.text = data.created_at
        // The order number row shows order_id, so tapping that row copies this id.
        tv_order_sn.text = data.order_id
        this.customerServiceId = data.kefuhao
        this.customerServiceQr = data.kefuqr
    }

    fun showToast(msg: String) {
        // The cast picks the CharSequence overload instead of calling this String overload again.
        showToast(msg as CharSequence)
    }
}
