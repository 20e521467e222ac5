/*
 * Runs a withdrawal screen: it shows the user's account and balance, loads a rule page into an
 * embedded web view, and takes an address, an amount and a verification code. Data flows through
 * GRAExtractPresenter, which sends the network requests and calls back into setAssetsInfo,
 * startCountDown, onSendCodeError, onExtractSuccess or onExtractError. Code requests drive a
 * countdown that hides the send button until it finishes or a send fails. A submission needs a
 * confirm tap, shows a loading dialog, and the dialog is closed by either extract callback.
 */
package com.pt.kuangji.mvp.graextract

import android.annotation.SuppressLint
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
import kotlinx.android.synthetic.main.activity_gra_extract.*

class GRAExtractActivity : MvpActivity<GRAExtractPresenter>() {

    private var progressDialog: ProgressDialog? = null
    // Built once per activity and reused for each code request; it is cancelled on a send error
    // and in onDestroy so it cannot tick after the screen is gone.
    private val countDownTimer = CodeCountDownTimer()

    /**
     * 小数位数
     */
    private val decimalLimit = 6

    override fun getLayoutId(): Int {
        return R.layout.activity_gra_extract
    }

    override fun getToolbarId(): Int {
        return R.id.tb_gra_extract_title
    }

    override fun bindListeners() {
        btn_code.setOnClickListener(this)
        tv_quanbu.setOnClickListener(this)
        btn_gra_extract_commit.setOnClickListener(this)
        // The watcher changes the text only in onTextChanged; each setText call fires the watcher
        // again, but the corrected text no longer matches, so the loop ends.
        et_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(sequence: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                var s = charSequence
                if (s.toString().contains(".")) {
                    // Digits after the dot are cut to decimalLimit: "1.1234567" has seven decimals
                    // (9 - 1 - 1), so it becomes subSequence(0, 8) = "1.123456".
                    if (s.length - 1 - s.toString().indexOf(".") > decimalLimit) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalLimit + 1)
                        et_num.setText(s)
                        et_num.setSelection(s.length)
                    }
                }
                // A lone "." becomes "0." with the cursor after both characters.
                if (s.toString().trim { it <= ' ' } == ".") {
                    s = "0$s"
                    et_num.setText(s)
                    et_num.setSelection(2)
                }

                // Blocks leading zeros: "05" is reset to "0", while "0.5" is kept because its
                // second character is the dot.
                if (s.toString().startsWith("0")) {
                    if (s.toString().trim { it <= ' ' }.length > 1) {
                        if (s.toString().substring(1, 2) != ".") {
                            et_num.setText(s.subSequence(0, 1))
                            et_num.setSelection(1)
                            return
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        presenter.loadAssets()
        // The rule response's data is read as a map, and its "url" entry is opened in a web view
        // that fills ll_web.
        RequestManager.getInstance().getGraRule(object : ResponseCallback<Any>() {
            override fun onFailure(code: Int, msg: String?) {
                showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<Any>) {
                AgentWeb.with(this@GRAExtractActivity)
                        .setAgentWebParent(ll_web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(((baseResponse.data) as Map<*, *>)["url"].toString())
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun setAssetsInfo(data: MyAssetsResponseNew) {
        tv_account.text = "账号：" + data.mobile
        tv_num.text = data.gra
    }

    fun onSendCodeError(msg: String) {
        showToast(msg)
        btn_code.show()
        btn_code.isEnabled = true
        tv_code.hide()
        countDownTimer.cancel()
    }

    fun onExtractSuccess(msg: String) {
        showToast(msg)
        initData()
        hideLoading()
        finish()
    }

    fun onExtractError(msg: String) {
        showToast(msg)
        hideLoading()
    }

    override fun onClick(v: View?) {
        // 验证码
        when (v?.id) {
            R.id.btn_code -> {
                // On success the presenter calls startCountDown; on failure it calls
                // onSendCodeError, which restores the button.
                presenter.requestCode(sharedPrefs.getPhone(), 3)
            }
            R.id.tv_quanbu -> {
                //全部
                et_num.setText(tv_num.text)
            }
            R.id.btn_gra_extract_commit -> {
                val address = et_address.text.toString()
                val num = et_num.text.toString()
                val amount = num.toDouble()
                val code = et_code.text.toString()
                // Checks run in order and only the first failing one shows a toast; the amount
                // must parse to more than zero.
                when {
                    address.isEmpty() -> showToast("请输入提现地址")
                    amount <= 0 -> showToast("请输入提现数量")
                    code.isEmpty() -> showToast("请输入验证码")
                    else -> {
                        // Nothing is sent until the user confirms; the loading dialog opened here
                        // is closed by onExtractSuccess or onExtractError.
                        object : ConfirmCancelDialog(activityContext, "确认进行提币？", "提币数量：$num") {
                            override fun onConfirm() {
                                presenter.submitExtract(num, address, code)
                                showLoading()
                                dismiss()
                            }
                        }.show()
                    }
                }
            }
        }
    }

    // The dialog is created on first use and reused after that.
    private fun showLoading() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("正在加载")
            progressDialog?.setCanceledOnTouchOutside(false)
        }
        progressDialog?.show()
    }

    private fun hideLoading() {
        progressDialog?.apply { dismiss() }
    }

    override fun createPresenter(): GRAExtractPresenter {
        return createGraExtractPresenter()
    }

    fun startCountDown() {
        btn_code.isEnabled = false
        btn_code.hide()
        tv_code.show()
        countDownTimer.start()
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    protected fun createGraExtractPresenter(): GRAExtractPresenter {
        return GRAExtractPresenter()
    }

    // Runs 60 * 6 * 1000 + 1000 = 361000 ms and ticks each second, so the label starts at about
    // 360s.
    private inner class CodeCountDownTimer : CountDownTimer((60 * 6 * 1000 + 1000).toLong(),
            1000) {

        override fun onFinish() {
            // isFinishing stops view updates while the activity is closing.
            if (!isFinishing) {
                btn_code.show()
                btn_code.isEnabled = true
                tv_code.hide()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isFinishing)
                tv_code.text = "已发送(" + millisUntilFinished / 1000 + "s)"
        }
    }
}
