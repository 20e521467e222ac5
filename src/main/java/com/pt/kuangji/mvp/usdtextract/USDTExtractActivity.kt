/*
 * Runs the USDT withdrawal screen: it shows the balance, an estimate from the latest deal price
 * and a rule web page, requests a verification code, and submits a withdrawal after input checks
 * and a confirm dialog. Network work goes through USDTExtractPresenter, whose callbacks update the
 * screen through showAssets, showWithdrawable, startCountdown, onCodeFailed, onSubmitSuccess and
 * onLoadError. maxWithdraw, filled by showAssets, is the limit read by both the submit checks and
 * the all button. The countdown timer is cancelled in onDestroy, and the loading dialog is created
 * once on first use.
 */
package com.pt.kuangji.mvp.usdtextract

import android.app.ProgressDialog
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pt.kuangji.R
import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.dialog.ConfirmCancelDialog
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import com.pt.kuangji.util.toDouble
import kotlinx.android.synthetic.main.activity_usdt_extract.*

class USDTExtractActivity : MvpActivity<USDTExtractPresenter>() {

    private var usdtBalance: Float = 0f
    private var maxWithdraw: Double = 0.0
    private var loadingDialog : ProgressDialog?=null
    // Runs 361000 ms in 1000 ms ticks, until onDestroy at the latest. The label shows whole seconds
    // left, e.g. 125400 ms shows "125s".
    private val countDownTimer = object : CountDownTimer(361000, 1000) {
        override fun onFinish() {
            // Ticks can arrive between finish and onDestroy, so views are touched only while the
            // activity is not finishing.
            if (!isFinishing) {
                btn_code.show()
                btn_code?.isEnabled = true
                tv_code.hide()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isFinishing) {
                tv_code?.text = "已发送(${millisUntilFinished / 1000}s)"
            }
        }
    }
    // Builds the dialog on the first call and reuses it after that; a touch outside does not
    // dismiss it.
    private fun showLoading(){
        if (loadingDialog == null){
            loadingDialog = ProgressDialog(this)
            loadingDialog?.setMessage("正在加载")
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.show()
    }
    private fun hideLoading(){
        loadingDialog?.dismiss()
    }


    fun showAssets(data: MyAssetsResponseNew){
        tv_account.text = "账号：${data.mobile}"
        tv_num.text = data.usdt
        usdtBalance = data.usdt.toFloat()
        // maxWithdraw, the USDT balance, is the upper bound checked on submit and the value the
        // "all" button fills in.
        maxWithdraw = data.usdt.toDouble()
    }

    // This is also the failure path of submitWithdraw, so a failed withdrawal hides the loading
    // dialog, restores the code button and stops any running countdown.
    fun onCodeFailed(msg: String) {
        showToast(msg)
        hideLoading()
        btn_code.show()
        btn_code.isEnabled = true
        tv_code.hide()
        // After cancel, onFinish will not run, so the button is restored directly above.
        countDownTimer.cancel()
    }

    fun showWithdrawable(data: String) {
        tv_etc.text = "预计可提现${data}个ETH"
    }


    // Reloading after success refreshes the balance, and with it maxWithdraw, before the next
    // request.
    fun onSubmitSuccess(msg: String) {
        showToast(msg)
        loadData()
        hideLoading()
    }


    fun onLoadError(msg: String) {
        hideLoading()
        showToast(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_usdt_extract

    override fun getToolbarId(): Int = R.id.tb_usdt_extract_title

    override fun initView() {
        btn_code.setOnClickListener(this)
        tv_quanbu.setOnClickListener(this)
        btn_gra_extract_commit.setOnClickListener(this)
        et_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each setText below runs this watcher again on the new text, so every correction is
            // checked once more. Example with decimalLimit 6: "1.1234567" has its point at index 1
            // and 7 digits after it, so it is cut to its first 1 + 6 + 1 = 8 characters, giving
            // "1.123456".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s
                // 限制小数点后的位数
                if ((text.toString().contains(".")) && (text.length - 1 - text.toString().indexOf(".") > decimalLimit)
                ) {
                    text = text.toString().subSequence(0, text.toString().indexOf(".") + decimalLimit + 1)
                    et_num.setText(text)
                    et_num.setSelection(text.length)
                }
                val sequence = text.toString().trim()
                //如果首位为"."，则自动补为"0."
                if (sequence == ".") {
                    text = "0$text"
                    et_num.setText(text)
                    et_num.setSelection(2)
                }
                //如果首位为"0"并且次位不为"."，则覆盖首位"0"
                if (text.toString().startsWith("0") && text.toString().trim().length > 1) {
                    val substring = text.toString().substring(1, 2)
                    if (substring != ".") {
                        et_num.setText(text.subSequence(0, 1))
                        et_num.setSelection(1)
                        return
                    }
                }
            }

        })
    }
    // Number of digits allowed after the decimal point in et_num; the watcher reads it each time
    // the text changes.
    private val decimalLimit = 6

    override fun loadData() {
        presenter.loadAssets()
        presenter.loadDealPrice()
        RequestManager.getInstance().getUsdtRule(object : ResponseCallback<Any>(){
            override fun onFailure(code: Int, msg: String?) {
                showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<Any>) {

                // The response data is read as a map and its "url" entry is loaded into ll_web at
                // full width and height.
                AgentWeb.with(this@USDTExtractActivity)
                    .setAgentWebParent(ll_web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go((baseResponse.data as Map<String,String>)["url"].toString())
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_code -> {
                // From startCountdown on, the code button stays hidden until the timer finishes or
                // onCodeFailed restores it, so no repeat request can be sent in between.
                presenter.requestCode(phone = sharedPrefs.getPhone(), codeType = 3)
            }
            R.id.btn_gra_extract_commit -> {

                val addr = et_address.text.toString()

                val numD = et_num.text.toString().toDouble()
                val num = et_num.text.toString()

                val code = et_code.text.toString()

                if (addr.isEmpty()) {
                    showToast("请输入提现地址")
                    return
                }
                // The checks run in order and the first one that fails gives the only toast. With
                // a balance of 10, an amount of 0.03 stops at the 0.05 minimum and 12 stops at the
                // maxWithdraw bound.
                if (numD <= 0) {
                    showToast("请输入提现数量")
                    return
                }
                if (numD < 0.05) {
                    showToast("提现数量不能小于0.05个")
                    return
                }
                if (numD > maxWithdraw) {
                    showToast("提现数量不能大于可提现数量")
                    return
                }
                if (code.isEmpty()) {
                    showToast("请输入验证码")
                    return
                }

                // Nothing is sent until the user confirms. The loading dialog stays up until
                // onSubmitSuccess or onCodeFailed hides it.
                object : ConfirmCancelDialog(activityContext, "确认进行提币？","提币数量：${num}") {
                    override fun onConfirm() {
                        presenter.submitWithdraw(addr, num, code)
                        showLoading()
                        dismiss()
                    }

                }.show()
            }

            R.id.tv_quanbu -> {
                // The balance is written out in Double form, so 12.5 shows as "12.5". If it has
                // more than six decimals, the watcher then trims it.
                et_num.setText("${maxWithdraw}")
            }
        }
    }

    // Each call restarts the timer from the full 361000 ms.
    fun startCountdown() {
        btn_code.isEnabled = false
        btn_code.hide()
        tv_code.show()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelling here stops ticks and the finish callback once the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    protected fun newPresenter(): USDTExtractPresenter = USDTExtractPresenter()

    override fun createPresenter(): USDTExtractPresenter = newPresenter()
}
