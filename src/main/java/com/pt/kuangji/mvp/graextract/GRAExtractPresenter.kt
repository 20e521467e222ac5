/*
 * Connects the withdrawal screen to RequestManager: each public method sends one request and
 * passes its result to a method on the screen. Each result uses view?., so nothing happens if no
 * view is attached when the reply arrives. Failures come back as the server message, and successes
 * call the screen's matching handler.
 */
package com.pt.kuangji.mvp.graextract

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter

class GRAExtractPresenter : BasePresenter<GRAExtractActivity>() {

    private var model: GraExtractModel? = null

    fun requestCode(phone: String, type: Int) {
        RequestManager.getInstance().sendGetGraCode(object : ResponseCallback<String>() {
            override fun onFailure(code: Int, msg: String) {
                view?.onSendCodeError(msg)
            }

            override fun onSuccess(response: BaseResponse<String>?) {
                view?.startCountDown()
            }
        })
    }

    fun submitExtract(num: String,
                      addr: String,
                      code: String) {
        // RequestManager takes address, amount and code in that order, unlike this method's
        // parameters.
        RequestManager.getInstance().applyGraWithdraw(addr, num, code, object : ResponseCallback<String>() {
            override fun onFailure(code: Int, msg: String) {
                view?.onExtractError(msg)
            }

            override fun onSuccess(response: BaseResponse<String>?) {
                // The screen gets a fixed success message, not text from the response.
                view?.onExtractSuccess("申请成功")
            }
        })
    }

    override fun initData() {
        model = GraExtractModel()
    }

    /**
     * A load failure is reported through onExtractError, which shows the message and hides the
     * loading dialog; a success with null data changes nothing.
     */
    fun loadAssets() {
        RequestManager.getInstance().getUserInit(object : ResponseCallback<MyAssetsResponseNew>() {
            override fun onFailure(code: Int, msg: String) {
                view?.onExtractError(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyAssetsResponseNew>) {
                baseResponse.data?.apply {
                    view?.setAssetsInfo(this)
                }
            }
        })
    }
}
