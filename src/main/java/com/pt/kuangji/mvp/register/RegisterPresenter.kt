/*
 * Sends the register screen's network requests through RequestManager and routes each callback to
 * a RegisterActivity method. Results go through view?, so a callback that arrives with no view
 * attached is skipped.
 */
package com.pt.kuangji.mvp.register

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.UserInfo
import com.pt.kuangji.mvp.BasePresenter

class RegisterPresenter : BasePresenter<RegisterActivity>() {

    private lateinit var model: RegisterModel


    override fun initData() {
        model = RegisterModel()
    }

    fun sendCode(phone: String) {
        RequestManager.getInstance().sendRegCode(phone, object : ResponseCallback<String>() {
            // Failure here goes to onCodeFailed, which re-enables the code button.
            override fun onFailure(errorCode: Int, msg: String) {
                view?.onCodeFailed(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.startCodeCountDown()
            }
        })
    }


    fun register(phone: String, code: String, pwd: String) {
        // RequestManager.register takes the password before the code, the reverse of this method's
        // parameter order.
        RequestManager.getInstance().register(phone, pwd, code, object : ResponseCallback<UserInfo>(){
            override fun onFailure(errorCode: Int, msg: String) {
                view?.showMessage(msg)

            }

            override fun onSuccess(baseResponse: BaseResponse<UserInfo>) {
                // baseResponse.data is passed on as the UserInfo whose token and mobile the
                // activity stores.
                view?.onRegisterSuccess(baseResponse.data)
            }

        })
    }
}
