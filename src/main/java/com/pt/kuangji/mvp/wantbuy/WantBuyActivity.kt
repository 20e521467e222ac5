/*
 * Lets the user enter a unit price and a whole quantity for a GRA buy request, cleaning the price
 * text as it is typed and showing the running total. The presenter's first reply fills in the
 * balances and the allowed price range, stored in maxScale and minScale. The submit button checks
 * the entries against that range and asks for confirmation. Only then does it hand price and
 * quantity to the presenter and show a progress dialog. Failure replies reach showErrorDialog and
 * success reaches onBuySuccess; both close the progress dialog.
 */
package com.pt.kuangji.mvp.wantbuy

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.dialog.AutoDismissDialog
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.util.toDouble
import com.pt.kuangji.util.toInt
import kotlinx.android.synthetic.main.activity_want_buy.*
import java.math.BigDecimal

/**
 * 求购: posts a GRA buy request; the USDT it costs (unit price × quantity) is held by the server.
 */
class WantBuyActivity : MvpActivity<WantBuyPresenter>() {

    /**
     * Built on first use by showLoading and reused afterwards.
     */
    private var progressDialog: ProgressDialog? = null
    private var maxScale: Double = 0.0
    private var minScale: Double = 0.0

    /**
     * Maximum digits after the decimal point in the unit price.
     */
    private val decimalPlaces = 6

    override fun getLayoutId(): Int {
        return R.layout.activity_want_buy
    }

    override fun getToolbarId(): Int {
        return R.id.tb_want_buy_title
    }

    override fun initView() {
        // The latest deal price arrives as text from the starting intent under "new_price".
        tv_chegnjiao.text = intent.getStringExtra("new_price")
        btn_want_buy_commit.setOnClickListener(this)

        et_unit_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Holds the text after each cleanup step, so later checks see the shortened value.
                var string = s
                // At most decimalPlaces digits after the point
                if (string.toString().contains(".")) {
                    // Counts the digits after the point. For "1.12345678" that is 10 - 1 - 1 = 8,
                    // which is over 6, so the text is cut at index 1 + 6 + 1 = 8, giving
                    // "1.123456". The setText call runs this watcher again on the cut text.
                    if (string.length - 1 - string.toString().indexOf(".") > decimalPlaces) {
                        string = string.toString().subSequence(0, string.toString().indexOf(".") + decimalPlaces + 1)
                        et_unit_price.setText(string)
                        et_unit_price.setSelection(string.length)
                    }
                }
                // A leading "." becomes "0."
                if (string.toString().trim { it <= ' ' } == ".") {
                    string = "0$string"
                    et_unit_price.setText(string)
                    // The cursor goes after "0.", the two characters now present.
                    et_unit_price.setSelection(2)
                }
                // A leading "0" must be followed by "."
                if (string.toString().startsWith("0") && string.toString().trim { it <= ' ' }.length > 1) {
                    // For "05" the second character is "5", so the text falls back to "0".
                    // Returning skips the total, which the nested watcher call made by setText has
                    // already updated.
                    if (string.toString().substring(1, 2) != ".") {
                        et_unit_price.setText(string.subSequence(0, 1))
                        et_unit_price.setSelection(1)
                        return
                    }
                }
                updateTotalPrice()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        et_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A quantity containing a point is cleared. The nested call from setText then sees
                // an empty field, so the total is not recomputed.
                if (s.toString().contains(".")) {
                    showToast("请输入整数")
                    et_num.setText("")
                }
                updateTotalPrice()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initData() {
        presenter.loadBuyInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_want_buy_commit -> {
                val price = et_unit_price.text.toString().toDouble()
                val num = et_num.text.toString().toInt()
                if (price <= 0) {
                    showToast("请输入求购单价")
                    return
                }
                if (num <= 0) {
                    showToast("请输入求购数量")
                    return
                }
                // The bounds come from showBuyInfo; until then they are 0.0.
                if (price > maxScale) {
                    showErrorDialog("交易单价请低于$maxScale")
                    return
                }
                // A price equal to either bound passes, since both tests are strict.
                if (price < minScale) {
                    showErrorDialog("交易单价请大于$minScale")
                    return
                }
                // The checked price and num are captured here, so edits made while the dialog is
                // open are not sent.
                object : ConfirmCancelDialog(activityContext, "是否求购", "") {
                    override fun onConfirm() {
                        presenter.submitBuy(price, num)
                        showLoading()
                        dismiss()
                    }
                }.show()
            }
        }
    }

    override fun createPresenter(): WantBuyPresenter {
        return WantBuyPresenter()
    }

    /**
     * The total is the USDT the request holds.
     */
    fun updateTotalPrice() {
        // Works on the raw text with BigDecimal, so "0.5" × "20" gives "10.0" with no
        // floating-point rounding. When either field is empty, the shown total keeps its previous
        // value.
        val unitprice = et_unit_price.text.toString()
        val num = et_num.text.toString()
        if (unitprice.isEmpty() || num.isEmpty()) {
            return
        }
        tv_price_all.text = BigDecimal(unitprice).multiply(BigDecimal(num)).toString()
    }

    fun showBuyInfo(data: GraAndUsdtResponse) {
        // The account number comes from the stored preferences, not from the reply.
        tv_phone.text = "账号：" + sharedPrefs.getPhone()
        tv_gra.text = "数量：" + data.gra + "个"
        tv_usdt.text = "数量" + data.usdt + "个"
        tv_rmb.text = "≈ " + data.cny + " CNY"
        tv_range.text = "(${data.usdt_scale_min} - ${data.usdt_scale_max})"
        maxScale = data.usdt_scale_max
        minScale = data.usdt_scale_min
    }

    fun showErrorDialog(msg: String) {
        // Also closes the progress dialog, since both failed loads and failed submits end here.
        object : AutoDismissDialog(activityContext, msg) {}.show()
        hideLoading()
    }

    fun onBuySuccess(msg: String) {
        // Reached only when the server accepted the request; finish sets result 2 through the
        // override below.
        showToast(msg)
        finish()
        hideLoading()
    }

    private fun showLoading() {
        // The dialog is created once and reused for repeated submits; a tap outside it does not
        // close it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("正在加载")
            progressDialog?.setCanceledOnTouchOutside(false)
        }
        progressDialog?.show()
    }

    private fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun finish() {
        // Result 2 makes the trading centre reload and select the buy list.
        setResult(2)
        super.finish()
    }
}
