/*
 * Sell screen where the user enters a unit price and a whole-number quantity, sees their product
 * as a live total, and submits a sale after confirming. initView wires text watchers that clean up
 * both fields and recompute the total. initData asks SalePresenter for balances and the allowed
 * price range, and showSaleInfo stores that range in maxScale and minScale for onClick to check
 * against. Submitting opens a progress dialog that showErrorDialog or onSaleSuccess closes when
 * the presenter reports back, and finishing returns result code 1.
 */
package com.pt.kuangji.mvp.sale

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pt.kuangji.R
import com.pt.kuangji.dialog.AutoDismissDialog
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.purchaseusdt.PurchaseUSDTActivity
import com.pt.kuangji.mvp.graextract.GRAExtractActivity
import com.pt.kuangji.mvp.home.HomeActivity
import com.pt.kuangji.mvp.usdtextract.USDTExtractActivity
import com.pt.kuangji.util.toDouble
import com.pt.kuangji.util.toInt
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class SaleActivity : MvpActivity<SalePresenter>(){

    private lateinit var progressDialog: ProgressDialog
    /**
     * Allowed price bounds, filled only by showSaleInfo; until that response arrives both stay
     * 0.0, so any positive price fails the upper-bound check in onClick.
     */
    private var maxScale:Double = 0.0
    private var minScale:Double = 0.0

    override fun getLayoutId(): Int {
        return R.layout.activity_sale
    }

    override fun getToolbarId(): Int{
        return R.id.tb_sale_title
    }

    override fun initView() {
        // The last traded price comes from the launching intent's "new_price" extra.
        findViewById<TextView>(R.id.tv_chegnjiao).text = intent.getStringExtra("new_price")
        // 出售
        findViewById<Button>(R.id.btn_sale_commit).setOnClickListener(this)
        findViewById<Button>(R.id.btn_trade).setOnClickListener(this)
        findViewById<Button>(R.id.btn_extract).setOnClickListener(this)
        findViewById<Button>(R.id.btn_recharge).setOnClickListener(this)
        findViewById<Button>(R.id.btn_transfer).setOnClickListener(this)

        findViewById<EditText>(R.id.et_unit_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each setText below fires this watcher again with the corrected text, so the rules
            // are reapplied and the total is recomputed on that nested pass.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var string = s
                // Limit the number of decimal places
                if (string.toString().contains(".")) {
                    // Counts digits after the point: for "1.1234567" that is 9 - 1 - 1 = 7, above
                    // 6, so the text is cut to its first 1 + 6 + 1 = 8 characters, "1.123456".
                    if (string.length - 1 - string.toString()
                            .indexOf(".") > decimalPlaces) {
                        string = string.toString().subSequence(0, string.toString().indexOf(".") + decimalPlaces + 1)
                        findViewById<EditText>(R.id.et_unit_price).setText(string)
                        findViewById<EditText>(R.id.et_unit_price).setSelection(string.length)
                    }
                }
                // A leading "." becomes "0."
                if (string.toString().trim { it <= ' ' } == ".") {
                    string = "0$string"
                    findViewById<EditText>(R.id.et_unit_price).setText(string)
                    findViewById<EditText>(R.id.et_unit_price).setSelection(2)
                }

                // A leading "0" must be followed by "."
                if (string.toString().startsWith("0") && string.toString()
                        .trim { it <= ' ' }.length > 1) {
                    // Typing "05" puts "5" at index 1, so the field falls back to "0"; returning
                    // skips the total here because the nested pass started by setText handles it.
                    if (string.toString().substring(1, 2) != ".") {
                        findViewById<EditText>(R.id.et_unit_price).setText(string.subSequence(0, 1))
                        findViewById<EditText>(R.id.et_unit_price).setSelection(1)
                        return
                    }
                }
                updateTotalPrice()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        findViewById<EditText>(R.id.et_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Quantity must be whole; clearing the field re-runs this watcher with empty text,
                // which blanks the frozen count and leaves the shown total as it was.
                if(s.toString().contains(".")){
                    showToast("请输入整数")
                    findViewById<EditText>(R.id.et_num).setText("")
                }
                // The frozen amount shown simply mirrors the quantity field.
                findViewById<TextView>(R.id.tv_frozen_num).text = findViewById<EditText>(R.id.et_num).text.toString()
                updateTotalPrice()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun initData() {
        presenter.loadSaleInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sale_commit -> {
                // Checks run in order: positive price, positive quantity, then the server range,
                // so the first failing one decides the message.
                val price = findViewById<EditText>(R.id.et_unit_price).text.toString().toDouble()
                val num = findViewById<EditText>(R.id.et_num).text.toString().toInt()
                if(price <= 0){
                    showToast("请输入出售单价")
                    return
                }
                if(num <= 0){
                    showToast("请输入出售数量")
                    return
                }
                if(price > maxScale){
                    showErrorDialog("交易单价请低于$maxScale")
                    return
                }
                if(price < minScale){
                    showErrorDialog("交易单价请大于$minScale")
                    return
                }
                // Nothing is sent until the user confirms; the loading dialog opened here stays up
                // until the presenter calls showErrorDialog or onSaleSuccess.
                object : ConfirmCancelDialog(activityContext, "是否出售","") {
                    override fun onConfirm() {
                        presenter.submitSale(price, num)
                        showLoading()
                        dismiss()
                    }
                }.show()
            }
            R.id.btn_extract -> openActivity(GRAExtractActivity::class.java)
            R.id.btn_recharge -> openActivity(PurchaseUSDTActivity::class.java)
            R.id.btn_trade -> {
                openActivity(HomeActivity::class.java)
                // Opens HomeActivity and then posts a "TradingCenter" MessageEvent on the default
                // EventBus for any subscriber.
                EventBus.getDefault().post(MessageEvent("TradingCenter"))
            }
            R.id.btn_transfer -> openActivity(USDTExtractActivity::class.java)
        }
    }

    override fun createPresenter(): SalePresenter{
        return SalePresenter()
    }

    /**
     * Maximum digits allowed after the decimal point in the unit price field.
     */
    private val decimalPlaces = 6

    /**
     * The total is computed with BigDecimal from the raw field strings, so there is no binary
     * rounding: 2.5 and 4 give "10.0", the result's scale being the sum of the inputs' scales.
     * Either field being empty leaves the previous total on screen.
     */
    fun updateTotalPrice() {
        val unitprice = findViewById<EditText>(R.id.et_unit_price).text.toString()
        if (unitprice.isEmpty()) {
            return
        }
        val num = findViewById<EditText>(R.id.et_num).text.toString()
        if (num.isEmpty()) {
            return
        }
        val priceBd = BigDecimal(unitprice)
        val numBd = BigDecimal(num)
        findViewById<TextView>(R.id.tv_price_all).text = priceBd.multiply(numBd).toString()
    }

    fun showSaleInfo(data: GraAndUsdtResponse) {
        findViewById<TextView>(R.id.tv_phone).text = "账号：" + sharedPrefs.getPhone()
        findViewById<TextView>(R.id.tv_gra).text = "数量：" + data.gra +"个"
        findViewById<TextView>(R.id.tv_usdt).text = "数量" + data.usdt + "个"
        findViewById<TextView>(R.id.tv_rmb).text = "≈ " + data.cny +" CNY"
        findViewById<TextView>(R.id.tv_range).text = "(${data.usdt_scale_min} - ${data.usdt_scale_max})"
        // The bounds are kept for the price checks in onClick.
        maxScale = data.usdt_scale_max
        minScale = data.usdt_scale_min
    }

    fun showErrorDialog(msg: String) {
        object : AutoDismissDialog(activityContext, msg) {}.show()
        // Also closes the submit progress dialog, since failures from either request end here.
        hideLoading()
    }

    fun onSaleSuccess(msg: String) {
        showToast(msg)
        finish()
        hideLoading()
    }

    private fun showLoading() {
        // The progress dialog is built on first submit and reused afterwards; hideLoading checks
        // initialization, so calling it when nothing was shown does nothing.
        if (!this::progressDialog.isInitialized) {
            progressDialog = ProgressDialog(this).apply {
                setMessage("正在加载")
                setCanceledOnTouchOutside(false)
            }
        }
        progressDialog.show()
    }

    private fun hideLoading() {
        if (this::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
    }

    override fun finish() {
        // Every call to finish, including the one after a successful sale, reports result code 1
        // to the caller.
        setResult(1)
        super.finish()
    }



}
