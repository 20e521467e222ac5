package com.pt.kuangji.mvp.changepsd

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import kotlinx.android.synthetic.main.activity_change_psd.*

class ChangePsdActivity: MvpActivity<ChangePsdPresenter>(),View.OnClickListener {
  override fun getLayoutId(): Int {
    return R.layout.activity_change_psd;
  }

  override fun getToolbarId(): Int {
    return R.id.tb_change_title;
  }

  override fun initView() {
    // The phone field is filled from the stored account. The code request also reads the stored
    // account, not this field.
    et_phone.setText(sharedPrefs.getPhone())
    btn_code.setOnClickListener(this);
    btn_change_commit.setOnClickListener(this)
    iv_pwd.setOnClickListener(this)
    iv_pwd_again.setOnClickListener(this)

  }

  override fun initData() {
    
  }
  override fun createPresenter(): ChangePsdPresenter? {
    return ChangePsdPresenter();
  }

  // Runs 361 s with one tick per second. startCountDown starts it, and onCodeFailed, onDestroy or
  // the time running out ends it.
  private val countDownTimer = object : CountDownTimer(361 * 1000, 1000) {
    override fun onFinish() {
      // A tick can still come between finish and onDestroy, so views are touched only while the
      // activity is not finishing.
      if (!this@ChangePsdActivity.isFinishing) {
        btn_code.show()
        btn_code.isEnabled = true
        tv_code.hide()
      }
    }

    override fun onTick(millisUntilFinished: Long) {
      if (!this@ChangePsdActivity.isFinishing) {
        // millisUntilFinished is the milliseconds left, and integer division truncates it, so
        // 359400 shows 已发送(359s).
        tv_code.text = "已发送("+(millisUntilFinished / 1000)+"s)"
      }
    }
  }
  fun showMessage(msg: String) {
    showToast(msg)
  }

  fun showSuccess(data:String){
    showToast(data)
  }
  override fun onClick(v: View?) {
    when (v?.id) {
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
      R.id.btn_change_commit -> {
        //修改密码
        val password: String = et_pwd.text.toString()

        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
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

        presenter?.changePassword(password, passwordAgain)
      }
      R.id.btn_code -> {
        presenter?.sendCode(sharedPrefs.getPhone(), 2)
      }
    }
  }

  // The button stays disabled and hidden until onFinish restores it, so repeat requests are
  // blocked during the 361 s window.
  fun startCountDown() {
    btn_code.isEnabled = false
    btn_code.hide()
    tv_code.show()
    countDownTimer.start()
  }

  // Called when the code request fails. It shows the server message, shows and enables the button
  // again and stops any running countdown.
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
