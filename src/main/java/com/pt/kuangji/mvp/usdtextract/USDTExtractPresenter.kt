/*
 * Wraps the withdrawal screen's RequestManager calls and passes each reply to a
 * USDTExtractActivity method. Every call goes through view?, so a reply that arrives with no view
 * attached is dropped. Code requests lead to startCountdown or onCodeFailed, withdrawals to
 * onSubmitSuccess or onCodeFailed, and asset and price loads to showAssets, showWithdrawable or
 * onLoadError.
 */
package com.pt.kuangji.mvp.usdtextract

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter

class USDTExtractPresenter : BasePresenter<USDTExtractActivity>() {

    private var model: USDTExtractModel? = null

    override fun initData() {
        model = USDTExtractModel()
    }

    fun requestCode(phone: String,codeType: Int){
        RequestManager.getInstance().sendGetUsdtCode(object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                view?.onCodeFailed(msg)
            }

            // The reply body is not read; any success starts the countdown.
            override fun onSuccess(baseResponse: BaseResponse<String>?) {
                view?.startCountdown()
            }
        })
    }

    fun submitWithdraw(addr: String, num: String, code: String) {
        RequestManager.getInstance().applyUsdtWithdraw(addr, num, code, object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                // A failed withdrawal goes to onCodeFailed, the same handler used for a failed
                // code request.
                view?.onCodeFailed(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>?) {
                view?.onSubmitSuccess("申请成功")
            }
        })
    }

    fun loadAssets(){
        RequestManager.getInstance().getUserInit(object : ResponseCallback<MyAssetsResponseNew>(){
            override fun onFailure(code: Int, msg: String) {
                if (view!=null){
                    view?.onLoadError(msg)
                }
            }

            override fun onSuccess(baseResponse: BaseResponse<MyAssetsResponseNew>) {

                // A success reply without data leaves the screen unchanged.
                if (baseResponse.data!=null&&view!=null){
                    view?.showAssets(baseResponse.data)
                }
            }
        })
    }

    fun loadDealPrice() {
        RequestManager.getInstance().getLastGraAndUsdt(object : ResponseCallback<GraAndUsdtResponse>(){
            override fun onFailure(code: Int, msg: String) {
                view?.onLoadError(msg)
            }

            override fun onSuccess(response: BaseResponse<GraAndUsdtResponse>?) {
                // A reply without data or new_deal_price leaves the estimate as it is.
                response?.data?.new_deal_price?.let { view?.showWithdrawable(it) }
            }
        })
    }

}
