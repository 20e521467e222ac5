package com.pt.kuangji.mvp.login

import android.util.Log
import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.UserInfo
import com.pt.kuangji.mvp.BasePresenter

class LoginPresenter : BasePresenter<LoginActivity>() {
    private lateinit var model : LoginModel

    fun login(phone: String, password: String){
        RequestManager.getInstance().login(phone,password,object : ResponseCallback<UserInfo>(){
            override fun onFailure(code: Int, msg: String) {
                // The view is told even of an empty message, so it hides its progress dialog.
                view?.onLoginFailed(msg)
                Log.i("LoginPresenter", "baseResponse=" + msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<UserInfo>) {
                val data = baseResponse.data
                // A success with null data holds no session, so the view gets onLoginFailed.
                if (data != null) {
                    view?.onLoginSuccess(data)
                } else {
                    view?.onLoginFailed(baseResponse.msg ?: "")
                }
            }

        })
    }
    override fun initData() {
        // model is lateinit and is only usable after initData.
        model = LoginModel()
    }
}
