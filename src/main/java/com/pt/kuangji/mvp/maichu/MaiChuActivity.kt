/*
 * Sell screen: shows the user's assets, takes an integer quantity, prices it at the unit price
 * from the intent and submits the sale. initView reads the "id" and "unit_price" extras and routes
 * every button to onClick. initData asks MaiChuPresenter for the assets, and the presenter calls
 * back showAssets or showError. A sale goes through a confirm dialog to presenter.submitSale,
 * which answers with showMessageAndFinish or showError, and both of these dismiss the progress
 * dialog.
 */
package com.pt.kuangji.mvp.maichu

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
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
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class MaiChuActivity : MvpActivity<MaiChuPresenter>() {
    /**
     * Filled from the "unit_price" extra; when the extra is missing it stays 0, and every total
     * shows zero.
     */
    private var unitPrice = 0f
    private var progressDialog: ProgressDialog? = null
    private val decimalPlaces = 6
    /**
     * Sent as the trade identifier with each sale request.
     */
    private var tradeId: String = ""
    /**
     * The dialog is built on first use and reused by later calls; it cannot be closed by touching
     * outside it.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("正在加载")
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        progressDialog!!.show()
    }

    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun showAssets(data: MyAssetsResponseNew) {
        val tvPhone = findViewById<TextView>(R.id.tv_phone)
        tvPhone.text = "账号：" + data.mobile
        val tvGra = findViewById<TextView>(R.id.tv_gra)
        tvGra.text = "数量：" + data.gra + "个"
        val tvUsdt = findViewById<TextView>(R.id.tv_usdt)
        tvUsdt.text = "数量" + data.usdt + "个"
        val tvRmb = findViewById<TextView>(R.id.tv_rmb)
        tvRmb.text = "≈ " + data.money + " CNY"
    }

    fun showError(msg: String) {
        showToast(msg)
        dismissProgress()
    }

    /**
     * The toast is shown before finish, and the progress dialog is dismissed after it.
     */
    fun showMessageAndFinish(msg: String) {
        showToast(msg)
        finish()
        dismissProgress()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maichu
    }

    override fun getToolbarId(): Int {
        return R.id.tb_maichu_title
    }

    override fun initView() {
        tradeId = intent.getStringExtra("id")
        unitPrice = intent.getFloatExtra("unit_price", 0f)
        val tvUnitPrice = findViewById<TextView>(R.id.tv_unit_price)
        tvUnitPrice.text = unitPrice.toString()
        val btnTrade = findViewById<Button>(R.id.btn_trade)
        val btnExtract = findViewById<Button>(R.id.btn_extract)
        val btnRecharge = findViewById<Button>(R.id.btn_recharge)
        val btnTransfer = findViewById<Button>(R.id.btn_transfer)
        val btnSaleCommit = findViewById<Button>(R.id.btn_sale_commit)
        btnTrade.setOnClickListener(this)
        btnExtract.setOnClickListener(this)
        btnRecharge.setOnClickListener(this)
        btnTransfer.setOnClickListener(this)
        btnSaleCommit.setOnClickListener(this)

        //监听输入变化
        val etNum = findViewById<EditText>(R.id.et_num)
        etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Any text containing a dot is cleared at once, so "3." becomes empty. That setText
            // runs this watcher again with empty text, and updateTotalPrice returns early in both
            // calls, leaving the old total on screen.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.toString().contains(".")) {
                    showToast("请输入整数")
                    findViewById<EditText>(R.id.et_num).setText("")
                }
                updateTotalPrice()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun initData() {
        presenter.loadAssets()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_trade -> {
                // Only posts a MessageEvent tagged "TradingCenter" on the default bus; subscribers
                // decide what happens.
                EventBus.getDefault().post(MessageEvent("TradingCenter"))
            }
            R.id.btn_extract -> {
                openActivity(GRAExtractActivity::class.java)
            }
            R.id.btn_recharge -> {
                openActivity(PurchaseUSDTActivity::class.java)
            }
            R.id.btn_transfer -> {
                openActivity(USDTExtractActivity::class.java)
            }
            R.id.btn_sale_commit -> {
                //判断是否填写了出售数量
                val et = findViewById<EditText>(R.id.et_num)
                // A quantity of zero or below is rejected before any dialog appears.
                val num = et.text.toString().toDouble()
                if (num <= 0) {
                    showToast("请输入出售数量")
                    return
                }
                // Nothing is sent until the user confirms. The progress dialog then stays up until
                // showError or showMessageAndFinish dismisses it.
                object : ConfirmCancelDialog(activityContext, "是否卖出", "") {
                    public override fun onConfirm() {
                        // The quantity checked at click time is what is sent; edits made while the
                        // dialog is open are ignored.
                        presenter.submitSale(tradeId, num)
                        showProgress()
                        dismiss()
                    }
                }.show()
            }
        }
    }

    override fun createPresenter(): MaiChuPresenter {
        return createMaiChuPresenter()
    }

    protected fun createMaiChuPresenter(): MaiChuPresenter {
        return MaiChuPresenter()
    }

    /**
     * Called on every text change. For an input of "5" and a unitPrice of 1.2f the product is 6.0.
     */
    fun updateTotalPrice() {
        val editText = findViewById<EditText>(R.id.et_num)
        val num = editText.text.toString()
        if (num.isEmpty()) {
            return
        }
        val bdf = BigDecimal(num)
        // Going through the float's string gives exactly 1.2 rather than the long binary expansion
        // BigDecimal would take from the raw float value.
        val ubf = BigDecimal(unitPrice.toString())
        val tvPriceAll = findViewById<TextView>(R.id.tv_price_all)
        // Shows BigDecimal's own string, so the scale follows the inputs, for example 6.0 rather
        // than 6.
        tvPriceAll.text = "" + bdf.multiply(ubf)
    }
}
