/*
 * Handles phone and password login. A click on the commit button checks that both fields are
 * non-empty, stores them in fields, calls presenter.login and shows a progress dialog. The
 * presenter later calls onLoginSuccess or onLoginFailed, and both dismiss that dialog. On success
 * the session details go to sharedPrefs, the stored phone and password go to AccountApi.register,
 * and HomeActivity opens in place of this screen. Other controls open the forgot-password and
 * register screens, and the eye icon toggles whether the password is shown.
 */
package com.pt.kuangji.mvp.login

import android.app.ProgressDialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pt.kuangji.R
import com.pt.kuangji.api.AccountApi
import com.pt.kuangji.entity.UserInfo
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.forgetpsd.ForgetPsdActivity
import com.pt.kuangji.mvp.home.HomeActivity
import com.pt.kuangji.mvp.register.RegisterActivity
import android.util.Log

class LoginActivity : MvpActivity<LoginPresenter>() {
    /**
     * Created on the first showProgress and reused afterwards. It cannot be dismissed by a touch
     * outside it.
     */
    private var progressDialog: ProgressDialog? = null
    private fun showProgress(){
        if (progressDialog == null){
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("正在加载")
            progressDialog?.setCanceledOnTouchOutside(false)
        }
        progressDialog?.show()
    }
    private fun hideProgress(){
        progressDialog?.dismiss()
    }
    fun onLoginSuccess( data: UserInfo) {
        sharedPrefs.setToken(data.token)
        sharedPrefs.setPhone(data.mobile)
        sharedPrefs.setUserInfo(data)
        sharedPrefs.setIsOld(data.is_old)
        sharedPrefs.setGraIn(data.notify)
        // Uses the phone and password fields that onClick assigned before login, not values from
        // the response.
        AccountApi.register(phone, password)
        Log.e("TAG",data.is_old.toString() + " ==== " + sharedPrefs.getIsOld())
        openActivityAndFinish(HomeActivity::class.java)
        hideProgress()
    }

    fun onLoginFailed(msg: String) {
        showToast(msg)
        hideProgress()

    }
    private var phone: String = ""
    private var password: String = "" // 账号，密码

    /**
     * Returns the opposite of the base class's answer for this screen.
     */
    override fun isBackBlocked(): Boolean {
        return !super.isBackBlocked()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getToolbarId(): Int {
        return R.id.tb_login_title
    }

    override fun initData() {}

    override fun bindListeners() {
        val tvForgetPsd: TextView = findViewById(R.id.tv_forget_psd)
        tvForgetPsd.setOnClickListener(this)

        val tvRegister: TextView = findViewById(R.id.tv_register)
        tvRegister.setOnClickListener(this)

        val btnLoginCommit:Button = findViewById(R.id.btn_login_commit)
        btnLoginCommit.setOnClickListener(this)

        val ivPwd : ImageView = findViewById(R.id.iv_pwd)
        ivPwd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_forget_psd -> {
                openActivity(ForgetPsdActivity::class.java)
            }
            R.id.tv_register -> {
                openActivity(RegisterActivity::class.java)
            }
            R.id.btn_login_commit->{
                // 登录
                val etPhone: EditText = findViewById(R.id.et_phone)
                // Kept in a field so that onLoginSuccess can pass the same value to
                // AccountApi.register.
                phone = etPhone.text.toString() // 手机号
                if (phone.isEmpty()) {
                    showToast("请输入您的手机号")
                    return
                }
                val etPwd: EditText = findViewById(R.id.et_pwd)
                password = etPwd.text.toString() // 密码
                if (password.isEmpty()) {
                    showToast("请输入您的密码")
                    return
                }
                presenter.login(phone, password)
                showProgress()

            }
            R.id.iv_pwd->{
                val ivPwd : ImageView = findViewById(R.id.iv_pwd)
                // The selected state tracks visibility: selected shows the password as plain text,
                // and unselected masks it.
                ivPwd.isSelected = !ivPwd.isSelected()
                if (ivPwd.isSelected) {
                    val etPwd: EditText = findViewById(R.id.et_pwd)
                    // HideReturnsTransformationMethod shows the typed characters, while
                    // PasswordTransformationMethod in the else branch masks them again.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else { //否则隐藏密码
                    val etPwd: EditText = findViewById(R.id.et_pwd)
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
            }
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }
}
