/*
 * Fetches the balances and price range for the buy screen and sends the buy request. Each reply
 * reaches WantBuyActivity only when getView() returns a view.
 */
package com.pt.kuangji.mvp.wantbuy

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.mvp.BasePresenter

class WantBuyPresenter : BasePresenter<WantBuyActivity>() {

    override fun initData() {
    }

    fun loadBuyInfo() {
        RequestManager.getInstance().getLastGraAndUsdt(object : ResponseCallback<GraAndUsdtResponse>() {
            override fun onFailure(code: Int, msg: String) {
                // A failed load shows an error dialog and leaves both price bounds at 0.0, so
                // submit then refuses any positive price as too high.
                getView()?.showErrorDialog(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraAndUsdtResponse>) {
                getView()?.showBuyInfo(baseResponse.data)
            }
        })
    }

    fun submitBuy(price: Double, num: Int) {
        RequestManager.getInstance().wantBuy(price, num, object : ResponseCallback<String>() {
            override fun onFailure(code: Int, msg: String) {
                getView()?.let {
                    it.showErrorDialog(msg)
                }
            }

            // msg is a Java field and may be null; the empty-text fallback keeps onBuySuccess's
            // non-null parameter satisfied.
            override fun onSuccess(baseResponse: BaseResponse<String>) {
                getView()?.let {
                    // As in the sale screen, every success closes the screen.
                    it.onBuySuccess(baseResponse.msg ?: "")
                }
            }
        })
    }
}
