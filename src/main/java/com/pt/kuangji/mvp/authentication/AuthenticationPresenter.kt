/*
 * Carries the real-name screen's three requests through RequestManager: reading the current state,
 * uploading one ID card photo and submitting the form. Each reply goes back to
 * AuthenticationActivity through getView()?, so nothing is called when no view is returned. A
 * failure in any request shows the server message. A successful upload hands back the side, the
 * local file and the stored address, which the activity keeps for the final submit.
 */
package com.pt.kuangji.mvp.authentication

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.UserAuthResponse
import com.pt.kuangji.mvp.BasePresenter
import java.io.File

class AuthenticationPresenter : BasePresenter<AuthenticationActivity>() {

    private var model: AuthenticationMarker? = null

    override fun initData() {
        model = AuthenticationMarker()
    }

    fun loadAuth() {
        RequestManager.getInstance().getUserAuth(object : ResponseCallback<UserAuthResponse>() {
            override fun onFailure(code: Int, msg: String) {
                getView()?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<UserAuthResponse>) {
                getView()?.showAuth(baseResponse.data)
            }
        })
    }

    /**
     * side 1 is the front of the ID card, 2 the back. The reply's data carries the stored
     * file's address under "url".
     */
    fun upload(side: Int, file: File) {
        // side is captured for each call, so a photo that finishes uploading after the user has
        // switched sides still lands on the side it was taken for.
        RequestManager.getInstance().uploadFile(file, object : ResponseCallback<Any>() {
            override fun onFailure(code: Int, msg: String) {
                getView()?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<Any>) {
                getView()?.onUploaded(side, file, ((baseResponse.data) as Map<*, *>)["url"].toString())
            }
        })
    }

    fun submitAuth(realName: String, idCard: String, front: String, back: String) {
        RequestManager.getInstance().userAuth(realName, idCard, front, back, object : ResponseCallback<String>() {
            override fun onFailure(code: Int, msg: String) {
                getView()?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                // Success shows the server's reply message, then closes the screen.
                getView()?.showMessageAndFinish(baseResponse.msg)
            }
        })
    }
}
