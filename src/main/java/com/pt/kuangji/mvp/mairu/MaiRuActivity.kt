/*
 * Buy screen for one order. It reads the order id and unit price from the launching intent, shows
 * the user's assets loaded by MaiRuPresenter, and updates a running total as a whole-number
 * quantity is typed. After the user confirms, it asks the presenter to buy. The presenter answers
 * through showAssets, showResultAndFinish or showError. The progress dialog opened on confirm is
 * hidden here only by showResultAndFinish, which also finishes the screen.
 */
package com.pt.kuangji.mvp.mairu

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.purchaseusdt.PurchaseUSDTActivity
import com.pt.kuangji.mvp.graextract.GRAExtractActivity
import com.pt.kuangji.mvp.usdtextract.USDTExtractActivity
import com.pt.kuangji.util.toDouble
import kotlinx.android.synthetic.main.activity_mairu.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class MaiRuActivity : MvpActivity<BasePresenter<*>>() {
    /**
     * Price per unit from the "unit_price" extra, 0 when absent; updateTotalPrice multiplies it by
     * the typed quantity.
     */
    private var unitPrice: Float = 0F
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private var progressDialog: ProgressDialog? = null
    private val maxDigits = 6
    /**
     * Order id sent with every buy request.
     */
    private var orderId = ""

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("正在加载")
            //点击空白是否能够取消显示
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        progressDialog!!.show()
    }

    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_mairu

    override fun getToolbarId(): Int = R.id.tb_mairu_title

    override fun initView() {
        // The "id" extra must be present, since orderId is a non-null String.
        orderId = intent.getStringExtra("id")
        unitPrice = intent.getFloatExtra("unit_price", 0f)
        tv_price.text = unitPrice.toString()
        // The activity listens to all five buttons, and onClick dispatches on the view id.
        btn_trade.setOnClickListener(this)
        btn_extract.setOnClickListener(this)
        btn_recharge.setOnClickListener(this)
        btn_transfer.setOnClickListener(this)
        btn_mairu_commit.setOnClickListener(this)
        et_num.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Clearing the field fires this watcher again with empty text, and
                    // updateTotalPrice then skips it and leaves the last total shown.
                    if (s.toString().contains("."))
                    {
                        showToast("请输入整数")
                        et_num.setText("")
                    }
                    updateTotalPrice()
                }

            }
        )
    }

    /**
     * The presenter built in createPresenter is a MaiRuPresenter, so this cast holds.
     */
    override fun loadData() {
        (presenter as MaiRuPresenter).loadAssets()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_extract ->
            {
                openActivity(GRAExtractActivity::class.java)
            }

            R.id.btn_recharge ->
            {
                openActivity(PurchaseUSDTActivity::class.java)
            }

            R.id.btn_transfer ->
            {
                openActivity(USDTExtractActivity::class.java)
            }

            R.id.btn_mairu_commit ->
            {
                // A quantity of zero or less is rejected before any dialog is shown.
                val amount = et_num.text.toString().toDouble()
                if (amount <= 0)
                {
                    showToast("请输入求购数量")
                    return
                }
                // The buy request is sent only after the user confirms, and the progress dialog
                // then stays up until showResultAndFinish hides it.
                object : ConfirmCancelDialog(activityContext, "是否买入", "") {
                    override fun onConfirm() {
                        (presenter as MaiRuPresenter).buy(orderId, amount)
                        showProgressDialog()
                        dismiss()
                    }
                }.show()
            }

            R.id.btn_trade ->
            {
                // Posts a "TradingCenter" message to subscribers on the default EventBus instead
                // of opening a screen.
                EventBus.getDefault().post(MessageEvent("TradingCenter"))
            }

        }
    }

    /**
     * Called by MaiRuPresenter.loadAssets on success with the account's mobile, GRA and USDT
     * amounts, and CNY value.
     */
    fun showAssets(data: MyAssetsResponseNew)
    {
        tv_phone.text = "账号：${data.mobile}"

        tv_gra.text = "数量：${data.gra}个"
        tv_usdt.text = "数量${data.usdt}个"
        tv_rmb.text = "≈ ${data.money} CNY"
    }
    /**
     * Called after a successful buy: shows the server message, hides the progress dialog and
     * closes the screen.
     */
    fun showResultAndFinish(msg: String)
    {
        showToast(msg)
        hideProgressDialog()
        finish()
    }
    /**
     * Called when the asset load or the buy fails; the screen stays open and the progress dialog
     * is not hidden here.
     */
    fun showError(msg: String)
    {
        showToast(msg)
    }
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): MaiRuPresenter {
        return MaiRuPresenter()
    }

    /**
     * The total is computed in BigDecimal, and unitPrice goes through its string form so its
     * decimal digits are kept. For example, 3 units at 1.5 give 3 × 1.5 = 4.5. Empty input leaves
     * the previous total unchanged.
     */
    fun updateTotalPrice()
    {
        if (!et_num.text.toString().isNullOrEmpty())
        {
            val num = BigDecimal(et_num.text.toString())
            val price = BigDecimal(unitPrice.toString())
            tv_price_all.text = "${num.multiply(price)}"
        }
    }
}
