/*
 * Presenter for MaiRuActivity. It sends the asset and buy requests through the RequestManager
 * singleton and routes each callback to a view method. Every call goes through view?, so results
 * arriving with no view attached are dropped.
 */
package com.pt.kuangji.mvp.mairu

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter

class MaiRuPresenter : BasePresenter<MaiRuActivity>() {
    private var model: MairuModel? = null
    override fun initData() {
        model = MairuModel()
    }

    fun loadAssets() {
        RequestManager.getInstance().getUserInit(object : ResponseCallback<MyAssetsResponseNew>() {
            override fun onFailure(code: Int, msg: String) {
                view?.showError(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyAssetsResponseNew>) {
                val data = baseResponse.data
                // A successful response with null data shows nothing.
                data?.let {
                    view?.showAssets(it)
                }
            }
        })
    }

    /**
     * Sends index_id and amount through tradeWantSell. On success the server's msg goes to
     * showResultAndFinish, and on failure to showError.
     */
    fun buy(index_id: String, amount: Double) {
        RequestManager.getInstance()
            .tradeWantSell(index_id, amount, object : ResponseCallback<String>() {
                override fun onFailure(code: Int, msg: String) {
                    view?.showError(msg)
                }

                override fun onSuccess(baseResponse: BaseResponse<String>) {
                    view?.showResultAndFinish(baseResponse.msg)
                }
            })
    }
}
