/*
 * Lets the user choose how many machines to buy for one mine and submit the purchase. initData
 * reads the unit price, purchase limit, mine id and title from the intent and registers this
 * activity for the add, reduce and commit clicks. Plus stops at canBuy and minus stops at 1, and
 * both rewrite tv_num and recompute the total. Commit asks for confirmation and then calls
 * presenter.requestPurchase, whose callbacks show a message or show it and finish.
 */
package com.pt.kuangji.mvp.purchasemachine

import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.purchaserecord.PurchaserRecordActivity
import kotlinx.android.synthetic.main.activity_purchase_machine.*
import java.math.BigDecimal

class PurchaseMachineActivity : MvpActivity<PurchaseMachinePresenter>(), View.OnClickListener {
    private var unitPrice = 0.0f
    private var canBuy = 0
    private var count = 1
    private var mineId = ""

    override fun createPresenter(): PurchaseMachinePresenter {
        return PurchaseMachinePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_machine
    }

    fun showMessage(msg: String){
        showToast(msg)
    }

    fun showMessageAndFinish(msg: String){
        showToast(msg)
        finish()
    }

    override fun getToolbarId(): Int {
        return R.id.tb_purchase_machine_title
    }

    override fun initData() {
        unitPrice = intent.getFloatExtra("unit_price", 0f)
        canBuy = intent.getIntExtra("can_buy",0)
        mineId = intent.getStringExtra("mine_id")
        tv_title.text = intent.getStringExtra("title")
        tv_unit_price.text = unitPrice.toString()
        iv_add.setOnClickListener(this)
        iv_reduce.setOnClickListener(this)
        btn_purchase_commit.setOnClickListener(this)
    }

    override fun loadData() {

    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.iv_add ->{
                // With canBuy 3, count goes 1→2→3, and a further tap only shows the limit toast.
                if (count < canBuy){
                    count++
                    tv_num.text = "" + count
                    updateTotal()
                } else{
                    showToast("广告机最多购买数量不能超过" + canBuy + "台")
                }

            }
            R.id.iv_reduce ->{
                if (count != 1){
                    count--
                    tv_num.text = "" + count
                    updateTotal()
                }
            }
            R.id.btn_purchase_commit ->{
                // count never drops below 1, so with canBuy 0 this branch fails and the limit
                // toast is shown instead of the dialog.
                if (count <= canBuy){
                    object : ConfirmCancelDialog(activityContext, "是否购买", ""){
                        override fun onConfirm() {
                            presenter.requestPurchase(mineId,count)
                            dismiss()
                        }
                    }.show()

                } else {
                    showToast("矿机最多购买数量不能超过" + canBuy + "台")
                }


            }
        }
    }

    override fun onRightClick(v: View) {
        openActivity(PurchaserRecordActivity::class.java)
    }

    /**
     * Reads the quantity back from tv_num rather than the count field, and multiplies in
     * BigDecimal using unitPrice's Float string. For example, "3" times "2.5" shows 7.5. The
     * locals shadow the fields of the same names.
     */
    fun updateTotal(){
        if (tv_num.text.toString().isNotEmpty()){
            var count = BigDecimal(tv_num.text.toString())
            var unitPrice = BigDecimal(unitPrice.toString())

            tv_all.text = "" + count.multiply(unitPrice)
        }
    }


}
