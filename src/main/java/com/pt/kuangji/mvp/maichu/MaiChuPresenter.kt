/*
 * Passes requests from MaiChuActivity to RequestManager and hands the results back to the
 * activity. loadAssets fetches the user data and shows it through showAssets or reports errors
 * through showError. submitSale sends the trade with the chosen quantity and shows the server's
 * message through showMessageAndFinish. Each callback checks for a null view, so a reply that
 * arrives after the view is detached is dropped.
 */
package com.pt.kuangji.mvp.maichu

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter

class MaiChuPresenter : BasePresenter<MaiChuActivity>() {
    private var model: MaichuModel? = null
    /**
     * indexId is the activity's tradeId and num is the quantity the user confirmed.
     */
    fun submitSale(indexId: String, num: Double) {
        RequestManager.getInstance()
                .tradeWantBuy(indexId, num, object : ResponseCallback<String>() {
                    override fun onFailure(code: Int, msg: String) {
                        view?.showError(msg)
                    }

                    override fun onSuccess(baseResponse: BaseResponse<String>) {
                        // The server's msg becomes the toast shown before the activity finishes.
                        view?.showMessageAndFinish(baseResponse.msg)
                    }
                })
    }

    override fun initData() {
        model = MaichuModel()
    }

    fun loadAssets() {
        RequestManager.getInstance()
                .getUserInit(object : ResponseCallback<MyAssetsResponseNew>() {
                    override fun onFailure(code: Int, msg: String) {
                        if (view != null) {
                            view!!.showError(msg)
                        }
                    }

                    override fun onSuccess(baseResponse: BaseResponse<MyAssetsResponseNew>) {
                        // If the data is null, nothing is shown and no error is reported, so the
                        // asset fields keep their layout text.
                        if (baseResponse.data != null) {
                            if (view != null) {
                                view!!.showAssets(baseResponse.data!!)
                            }
                        }
                    }
                })
    }
}
