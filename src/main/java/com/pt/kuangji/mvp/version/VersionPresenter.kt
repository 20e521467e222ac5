/*
 * Makes the version request and passes the reply data to showVersion, or the failure message to
 * showMessage, whenever a view is returned.
 */
package com.pt.kuangji.mvp.version

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.CheckVersionResponse
import com.pt.kuangji.mvp.BasePresenter

class VersionPresenter : BasePresenter<VersionActivity>() {

    /**
     * There is no state to set up; each check is a fresh request.
     */
    override fun initData() {
    }

    fun checkVersion() {
        RequestManager.getInstance().checkVersion(object : ResponseCallback<CheckVersionResponse>() {
            override fun onFailure(code: Int, msg: String) {
                getView()?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<CheckVersionResponse>) {
                getView()?.showVersion(baseResponse.data)
            }
        })
    }
}
