/*
 * Runs the forgot-password screen. The code button sends the typed phone number for a verification
 * code. The commit button checks the phone, code and both password fields before asking
 * ForgetPsdPresenter to reset the password. The presenter answers a code request with
 * startCountDown or onCodeFailed, and a reset with showMessage or showSuccess. A successful code
 * request swaps the code button for a per-second countdown label until the timer ends or is
 * cancelled. A successful reset shows the server message and closes the screen.
 */
package com.pt.kuangji.mvp.forgetpsd

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import kotlinx.android.synthetic.main.activity_forget_psd.*

class ForgetPsdActivity : MvpActivity<ForgetPsdPresenter>(), View.OnClickListener {
  // Returns the opposite of the base class's answer, so whatever MvpActivity blocks by default
  // this screen does not, and the reverse.
  override fun isBackBlocked(): Boolean {
    return !super.isBackBlocked()
  }
  override fun getLayoutId(): Int {
    return R.layout.activity_forget_psd;
  }

  override fun getToolbarId(): Int {
    return R.id.tb_pwd_title;
  }

  override fun initView() {
    btn_code.setOnClickListener(this)
    btn_forget_commit.setOnClickListener(this)
    iv_pwd.setOnClickListener(this)
    iv_pwd_again.setOnClickListener(this)
  }

  override fun initData() {
  }

  override fun createPresenter(): ForgetPsdPresenter? {
    return ForgetPsdPresenter();
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // Each eye icon toggles its own selected state, and its field shows plain text while the
      // icon is selected and is masked otherwise.
      R.id.iv_pwd -> {
        iv_pwd.isSelected = !iv_pwd.isSelected
        if (iv_pwd.isSelected) {
          et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance();//输入框变成明文
        } else {
          et_pwd.transformationMethod = PasswordTransformationMethod.getInstance();//输入框变成暗文
        }
      }
      R.id.iv_pwd_again -> {
        iv_pwd_again.isSelected = !iv_pwd_again.isSelected
        if (iv_pwd_again.isSelected) {
          et_pwd_again.transformationMethod = HideReturnsTransformationMethod.getInstance();//输入框变成明文
        } else {
          et_pwd_again.transformationMethod = PasswordTransformationMethod.getInstance();//输入框变成暗文
        }
      }
      R.id.btn_code -> {
        //获取验证码
        val phone: String = et_phone.text.toString();
        // Only an empty phone is rejected here, and the number's format is not checked before the
        // request.
        if (phone.isEmpty()) {
          showToast("请输入您的手机号")
          return;
        }
        presenter?.sendCode(phone)
      }
      R.id.btn_forget_commit -> {
        //确认修改
        val phone: String = et_phone.text.toString();
        // The checks run in field order and stop at the first failure, so each tap shows at most
        // one toast. The two passwords must match exactly, case and spaces included.
        if (phone.isEmpty()) {
          showToast("请输入您的手机号")
          return;
        }
        val code = et_code.text.toString()
        if (code.isEmpty()) {
          showToast("请输入您的验证码")
          return;
        }
        val password: String = et_pwd.text.toString()

        if (password.isEmpty()) {
          showToast("请输入您的密码")
          return;
        }

        val passwordAgain: String = et_pwd_again.text.toString();
        if (passwordAgain.isEmpty()) {
          showToast("请再次输入您的密码")
          return;
        }

        if (password != passwordAgain) {
          showToast("两次输入的密码不一致")
          return;
        }

        presenter?.resetPassword(phone, code, password)
      }
    }
  }

  // 361 s countdown ticking once per second, cancelled in onDestroy. Views are updated only while
  // the activity is not finishing, since a tick can still come between finish and onDestroy.
  private val countDownTimer = object : CountDownTimer(361 * 1000, 1000) {
    override fun onFinish() {
      if (!this@ForgetPsdActivity.isFinishing) {
        btn_code.show()
        btn_code.isEnabled = true
        tv_code.hide()
      }
    }

    override fun onTick(millisUntilFinished: Long) {
      if (!this@ForgetPsdActivity.isFinishing) {
        // millisUntilFinished is the milliseconds left, so 359400 / 1000 shows 359s.
        tv_code.text = "已发送("+(millisUntilFinished / 1000)+"s)"
      }

    }
  }
  fun showMessage(msg: String) {
    showToast(msg)
  }

  // Ends this activity right after the toast, so the screen closes only on a successful reset.
  fun showSuccess(data: String) {
    showToast(data)
    finish()
  }

  // The button is disabled as well as hidden, so a second code request cannot start while the
  // countdown runs.
  fun startCountDown() {
    btn_code.isEnabled = false
    btn_code.hide()
    tv_code.show()
    countDownTimer.start()
  }

  fun onCodeFailed(msg: String) {
    showToast(msg)
    btn_code.show()
    btn_code.isEnabled = true
    tv_code.hide()
    countDownTimer.cancel()
  }

  override fun onDestroy() {
    countDownTimer.cancel()
    super.onDestroy()
  }

}
