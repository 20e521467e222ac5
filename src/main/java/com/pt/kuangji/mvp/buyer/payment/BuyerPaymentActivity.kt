/*
 * Shows an unpaid order loaded by its "order_id" extra: the amount, the payee name and account
 * with copy buttons, a payment QR image that is saved by tapping it, the note the buyer must add,
 * and a per-second countdown. BuyerPaymentPresenter loads the detail into showOrderDetail and
 * reports a cancel or a payment confirmation back through onOrderCancelled, onPaymentSubmitted or
 * showMessage. When the countdown reaches zero, a dialog closes the screen; onDestroy stops the
 * countdown early.
 */
package com.pt.kuangji.mvp.buyer.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmDialog
import com.pt.kuangji.dialog.PaymentDialog
import com.pt.kuangji.entity.OrderDetailEntity
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.collection.BuyerCollectionActivity
import com.pt.kuangji.util.DensityUtil
import com.pt.kuangji.util.ImageUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_buyer_payment.*
import java.util.concurrent.TimeUnit

class BuyerPaymentActivity : MvpActivity<BuyerPaymentPresenter>() {
    override fun getLayoutId() = R.layout.activity_buyer_payment
    override fun getToolbarId() = R.id.tb_payment_title
    private var clipboardManager: ClipboardManager? = null
    /**
     * Set only when the countdown starts in showOrderDetail, so onDestroy must check isInitialized
     * first.
     */
    lateinit var subscribe: Disposable
    var orderId = ""
    /**
     * Null until Glide delivers the QR image in showOrderDetail.
     */
    var qrDrawable:Drawable?=null

    override fun initView() {
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        tv_cancel.setOnClickListener(this)
        tv_paying.setOnClickListener(this)
        copy_btn_account.setOnClickListener(this)
        copy_btn_payee.setOnClickListener(this)
        iv_wechat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Nothing is saved, and no success shown, before the image has arrived.
                if (qrDrawable != null) {
                    ImageUtil.saveToAlbum(this@BuyerPaymentActivity, ImageUtil.drawableToBitmap(qrDrawable))
                    showToast("保存图片成功")
                }
            }
        })
    }

    override fun initData() {
        // An empty id means no request is sent and no countdown starts.
        orderId = intent.getStringExtra("order_id")
        if (!orderId.isEmpty()) {
            presenter.loadOrderDetail(orderId)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel ->{
                object: PaymentDialog(
                        activityContext,
                        "是否确认取消订单？") {
                    override fun getEditLayoutVisibility()= View.GONE
                    override fun onConfirm() {
                        // The dialog closes as the request is sent; the screen finishes only once
                        // the presenter reports success through onOrderCancelled.
                        presenter.cancelOrder(orderId)
                        dismiss()
                    }
                }.show()
            }
            R.id.tv_paying ->{
                object: PaymentDialog(
                        activityContext,
                        "请确认你已向卖方付款，恶意点击 将冻结账户") {
                    override fun getEditLayoutVisibility()= View.VISIBLE
                    /**
                     * An empty account keeps the dialog open with a toast; otherwise the entered
                     * account is sent as the memo of the payment confirmation.
                     */
                    override fun onConfirm() {
                        val account = et_account.text.toString()
                        if (account.isEmpty()) {
                            showToast("请输入交易的支付宝账号")
                        } else {
                            presenter.confirmPayment(orderId, account)
                            dismiss()
                        }
                    }
                }.show()
            }
            R.id.copy_btn_account ->{
                // Copies the text that showOrderDetail wrote into the account field.
                copyToClipboard(tv_account?.text.toString())
            }
            R.id.copy_btn_payee ->{
                copyToClipboard(tv_payee?.text.toString())
            }
        }
    }

    override fun createPresenter() = BuyerPaymentPresenter()
    private fun copyToClipboard(data: String) {
        val cd = ClipData.newPlainText("text", data)
        clipboardManager?.apply {
            setPrimaryClip(cd)
        }
        showToast("复制成功")
    }
    fun showMessage(msg: String) {
        showToast(msg)
    }

    fun showOrderDetail( data: OrderDetailEntity) {
        tv_order_price.text="${data.order_price} CNY"
        tv_payee.text=data.alipay_name
        tv_account.text=data.alipay_account
        // Loads the QR image at 200dp square; only once it is ready is it shown and kept in
        // qrDrawable for the save-on-tap handler.
        Glide.with(activityContext).load(data.payment_alipay).into(object: SimpleTarget<Drawable>(DensityUtil.dp2px(this,200f), DensityUtil.dp2px(this,200f)){
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                iv_wechat.setImageDrawable(resource)
                qrDrawable=resource
            }

        })
        val check_code="转账时请填写备注:${data.check_code}"
        val text= SpannableStringBuilder(check_code)
        // The colour span starts after the fixed prefix, so only the check code itself is
        // highlighted.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#fa6d03")), "转账时请填写备注:".length, check_code.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_wechat.text=text
        val countdown=data.countdown.toLong()
        // The interval emits 0, 1, 2 and so on from the first second, and take(countdown + 1)
        // stops after the tick equal to countdown. The formatter therefore counts down to zero: a
        // countdown of 3 shows 3, 2, 1 and 0 seconds, then onComplete fires. Ticks arrive off the
        // main thread, hence observeOn before any view is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown + 1)
                .map(CountdownFormatter(countdown))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onDestroy can dispose of it.
                        subscribe = d
                    }

                    override fun onError(e: Throwable) {
                    }

                    // Fires only after the last tick, when the time is up; confirming closes the
                    // screen.
                    override fun onComplete() {
                        object : ConfirmDialog(activityContext, "订单已超时", "确定") {
                            override fun onConfirm() {
                                this@BuyerPaymentActivity.finish()
                                dismiss()
                            }
                        }.show()
                    }

                    override fun onNext(t: String) {
                        tv_countdown.text = t
                        // The tip repeats the same remaining time together with the order amount.
                        tv_tips.text = "请在${t}内向以上收款方式支付${data.order_price} CNY"
                    }
                })
    }

    /**
     * Turns the elapsed tick count into remaining minutes and seconds: a countdown of 125 gives
     * "2分5秒" at tick 0 and "0分0秒" at tick 125.
     */
    private class CountdownFormatter(private val countdown: Long) : Function<Long, String> {

        override fun apply(t: Long): String {
            val result = countdown - t
            return "${result /60}分${result%60}秒"
        }

    }

    /**
     * The countdown runs on while the buyer is away paying, and stops with the screen: disposing
     * stops further ticks and does not call onComplete, so no timeout dialog follows.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::subscribe.isInitialized) {
            subscribe.dispose()
        }
    }

    fun onPaymentSubmitted(msg: String) {
        showToast(msg)
        val intent=Intent(this, BuyerCollectionActivity::class.java)
        intent.putExtra("order_id",orderId)
        startActivity(intent)
        // Hands the same order id to the collection screen and closes this one.
        finish()
    }

    fun onOrderCancelled(msg: String) {
        showToast(msg)
        finish()
    }
}
