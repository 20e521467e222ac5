/*
 * Lets a buyer enter a quantity for an offer passed in under the "bean" extra, and shows its unit
 * price, limits and a running total. On confirm it asks BuyerOrderPresenter to place the order.
 * The presenter answers through showMessage on failure, or through onOrderCreated on success,
 * which hands the new order id to the payment screen and closes this one.
 */
package com.pt.kuangji.mvp.buyer.order

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.entity.USDTOrderEntity
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.buyer.payment.BuyerPaymentActivity
import kotlinx.android.synthetic.main.activity_buyer_order.*
import java.math.BigDecimal

class BuyerOrderActivity : MvpActivity<BuyerOrderPresenter>() {
    override fun getLayoutId() = R.layout.activity_buyer_order
    override fun getToolbarId() = R.id.tb_order_title
    /**
     * 小数点位数
     */
    private val decimalPlaces = 2
    /**
     * Set once in initView from the intent; onClick and updateTotalPrice read its id and price.
     */
    private var listBean: USDTOrderEntity.ListBean? = null
    override fun initView() {
        listBean=intent.getSerializableExtra("bean") as USDTOrderEntity.ListBean
        tv_unit_price.text="${listBean?.goods_price} CNY"
        tv_limit.text="限额 ${listBean?.min_price} - ${listBean?.max_price} CNY"
        et_num.hint="最多可买${listBean?.max_num}"
        et_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Normalizes the typed amount: more than two decimals are cut, so "1.234" becomes
            // "1.23"; a lone "." becomes "0."; a leading zero not followed by a dot, such as "05",
            // collapses to "0". Each setText fires this watcher again on the corrected text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // the corrected text replaces the original for the checks that follow
                var s = s
                if (s.toString().contains(".")) {
                    if (s.length - 1 - s.toString().indexOf(".") > decimalPlaces) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1)
                        et_num.setText(s)
                        et_num.setSelection(s.length)
                    }
                }
                // Matches only when the whole trimmed text is a single dot.
                if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
                    s = "0$s"
                    et_num.setText(s)
                    et_num.setSelection(2)
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim { it <= ' ' }.length > 1) {
                    if (s.toString().substring(1, 2) != ".") {
                        et_num.setText(s.subSequence(0, 1))
                        et_num.setSelection(1)
                        return
                    }
                }
                updateTotalPrice()
            }

        })
        btn_sure.setOnClickListener(this)
    }
    override fun initData() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_sure ->{
                val num=et_num.text.toString()
                if (num.isEmpty()) {
                    showToast("请输入购买数量")
                    return
                }
                // Only an empty entry is rejected here; the amount goes to the presenter as a
                // Float.
                presenter.placeOrder(listBean!!.id,num.toFloat())
            }
        }
    }

    fun showMessage(msg: String) {
        showToast(msg)
    }
    fun onOrderCreated(msg: String, order_id: String) {
        showToast(msg)
        val intent=Intent(this,BuyerPaymentActivity::class.java)
        intent.putExtra("order_id",order_id)
        startActivity(intent)
        // Finishing keeps back navigation from returning to the form of an order already placed.
        finish()
    }

    override fun createPresenter() = BuyerOrderPresenter()

    /**
     * Multiplies quantity by unit price with BigDecimal, so 1.5 and 6.9 give 10.35; an empty field
     * leaves the last total on screen.
     */
    fun updateTotalPrice(){
        if (et_num.text.toString().isNotEmpty()) {
            val num = BigDecimal(et_num.text.toString())
            val unitPrice = BigDecimal(listBean?.goods_price)
            tv_price_all.text = "支付金额:  ￥${num.multiply(unitPrice)}"
        }
    }
}
