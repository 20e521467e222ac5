/*
 * Sends the forgot-password screen's code and reset requests through RequestManager and routes
 * each result back to the attached ForgetPsdActivity while view is non-null.
 */
package com.pt.kuangji.mvp.forgetpsd

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.mvp.BasePresenter

class ForgetPsdPresenter : BasePresenter<ForgetPsdActivity>() {

  private lateinit var model: ForgetPsdModel

  override fun initData() {
    model = ForgetPsdModel()
  }

  fun sendCode(phone: String) {
    RequestManager.getInstance().sendForgotCode2(phone, object : ResponseCallback<String>() {
      override fun onFailure(errorCode: Int, msg: String) {
        view?.onCodeFailed(msg)
      }

      override fun onSuccess(response: BaseResponse<String>?) {
        view?.startCountDown()
      }
    })

  }

  fun resetPassword(phone: String, code: String, pwd: String) {
    // The request takes the password before the code, the reverse of this method's own parameters.
    // On success the response msg is shown and the screen closes.
    RequestManager.getInstance().resetPasswordByCode(phone, pwd, code, object : ResponseCallback<String>() {
      override fun onFailure(errorCode: Int, msg: String) {
        view?.showMessage(msg)
      }

      override fun onSuccess(baseResponse: BaseResponse<String>) {
        view?.showSuccess(baseResponse.msg)
      }

    })
  }
}
