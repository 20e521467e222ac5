/*
 * Registration screen that checks the phone, code and password fields, then passes requests to
 * RegisterPresenter and reacts to its callbacks. Asking for a code calls sendCode. On success the
 * presenter calls startCodeCountDown, which swaps the code button for a countdown label until the
 * timer ends or onCodeFailed restores it. A successful register stores the returned token and
 * mobile, calls AccountApi.register and opens HomeActivity. The timer is cancelled on destroy, and
 * its callbacks skip view updates while the activity is finishing.
 */
package com.pt.kuangji.mvp.register

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.api.AccountApi
import com.pt.kuangji.entity.UserInfo
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.home.HomeActivity
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : MvpActivity<RegisterPresenter>() {

    // One timer serves the activity's whole life; startCodeCountDown starts it, and onCodeFailed
    // and onDestroy cancel it.
    private val codeTimer = CodeCountDownTimer()

    // The token is stored both as the app id and as the token before HomeActivity starts.
    fun onRegisterSuccess(data: UserInfo) {
        sharedPrefs.setAppId(data.token)
        sharedPrefs.setPhone(data.mobile)

        sharedPrefs.setToken(data.token)
        // The password is read from et_pwd when the response arrives, so it is whatever the field
        // holds at that moment.
        AccountApi.register(data.mobile, et_pwd.text.toString())
        openActivity(HomeActivity::class.java)
    }


    fun showMessage(msg: String) {
        showToast(msg)
    }

    // Also used when sending the code fails: it shows and re-enables the code button and stops any
    // running countdown.
    fun onCodeFailed(msg: String) {
        showToast(msg)
        btn_code.show()
        btn_code.isEnabled = true
        tv_code.hide()
        codeTimer.cancel()

    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that no tick or finish callback reaches the views
        // after the activity is gone.
        codeTimer.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_register
    override fun getToolbarId(): Int = R.id.tb_register_title

    override fun isBackBlocked(): Boolean = !super.isBackBlocked()

    override fun initView() {
        btn_code.setOnClickListener(this)
        btn_register_commit.setOnClickListener(this)
        tv_back.setOnClickListener(this)
        iv_pwd.setOnClickListener(this)
        iv_pwd_again.setOnClickListener(this)
    }

    override fun loadData() {
    }
    // The commit branch checks phone, code, password and repeated password for emptiness in that
    // order, then checks that both passwords match. The first failing check shows its toast and
    // nothing is sent, so register runs only when every check passes.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_code -> {
                val phone = et_phone.text.toString()
                if (phone.isEmpty()) {
                    showToast("请输入您的手机号")
                } else {
                    presenter.sendCode(phone)
                }
            }
            R.id.btn_register_commit -> {
                val phone = et_phone.text.toString()
                if (phone.isEmpty()) {
                    showToast("请输入您的手机号")
                } else {
                    val code = et_code.text.toString()
                    if (code.isEmpty()) {
                        showToast("请输入您的验证码")
                    } else {
                        val pwd = et_pwd.text.toString()
                        if (pwd.isEmpty()) {
                            showToast("请输入您的密码")
                        } else {
                            val pwdAgain = et_pwd_again.text.toString()
                            if (pwdAgain.isEmpty()) {
                                showToast("请再次输入您的密码")
                            } else if (pwd != pwdAgain) {
                                showToast("两次输入的密码不一致")
                            } else {
                                presenter.register(phone, code, pwd)
                            }
                        }
                    }
                }
            }
            R.id.tv_back -> {
                finish()
            }
            R.id.iv_pwd -> {
                // Selected means visible: HideReturnsTransformationMethod shows the text plainly,
                // while PasswordTransformationMethod masks it again.
                iv_pwd.isSelected = !iv_pwd.isSelected
                if (iv_pwd.isSelected) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.iv_pwd_again -> {
                iv_pwd_again.isSelected = !iv_pwd_again.isSelected
                if (iv_pwd_again.isSelected) {
                    et_pwd_again.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    et_pwd_again.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }


    // Countdown before a new verification code may be requested
    private inner class CodeCountDownTimer : CountDownTimer(361000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // A tick can still come between finish and onDestroy, so views are left alone once it
            // is finishing.
            if (!this@RegisterActivity.isFinishing) {
                // Integer division truncates, so 45,300 ms left shows as 45s.
                tv_code.text = "已发送(" + millisUntilFinished / 1000 + "s)"
            }
        }

        /**
         * Restores the same button and label state that onCodeFailed restores, so a new code can
         * be requested.
         */
        override fun onFinish() {
            if (!this@RegisterActivity.isFinishing) {
                btn_code.show()
                btn_code.isEnabled = true
                tv_code.hide()
            }
        }

    }


    override fun createPresenter(): RegisterPresenter =
            newPresenter()


    // Called by the presenter after a code is sent. The button is disabled as well as hidden, so
    // it cannot start a second request while the countdown runs.
    fun startCodeCountDown() {
        btn_code.isEnabled = false
        btn_code.hide()
        tv_code.show()
        codeTimer.start()
    }

    protected fun newPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }
}
