/*
 * Sends the change-password screen's code and password requests through RequestManager and routes
 * each callback back to the attached ChangePsdActivity, which reacts only while view is non-null.
 */
package com.pt.kuangji.mvp.changepsd

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.mvp.BasePresenter

class ChangePsdPresenter : BasePresenter<ChangePsdActivity>() {

  private lateinit var model: ChangePsdModel

  override fun initData() {
    model = ChangePsdModel()
  }

  fun sendCode(phone: String, type: Int) {
    // Success starts the screen's countdown, and failure passes the server message to
    // onCodeFailed, which shows the code button again.
    RequestManager.getInstance().sendForgotCode(phone, object : ResponseCallback<String>() {
      override fun onFailure(errorCode: Int, msg: String) {
        view?.onCodeFailed(msg)
      }

      override fun onSuccess(response: BaseResponse<String>?) {
        view?.startCountDown()
      }
    })

  }

  fun changePassword(oldPassword: String, pwd: String) {
    RequestManager.getInstance().resetPassword(oldPassword, pwd, object : ResponseCallback<String>() {
      override fun onFailure(errorCode: Int, msg: String) {
        view?.showMessage(msg)
      }

      override fun onSuccess(baseResponse: BaseResponse<String>) {
        // The success toast shows the response's msg field rather than a fixed text.
        view?.showSuccess(baseResponse.msg)
      }

    })
  }
}
