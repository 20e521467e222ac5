/*
 * Fetches one page of USDT orders through RequestManager and passes the result to the attached
 * activity. The order data goes to onDataLoaded and any failure message goes to showError. Both
 * calls go through the nullable view, so a result is dropped when no view is set.
 */
package com.pt.kuangji.mvp.buyer.purchaseusdt

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.USDTOrderEntity
import com.pt.kuangji.mvp.BasePresenter

class PurchaseUSDTPresenter : BasePresenter<PurchaseUSDTActivity>() {
    private var model: PurchaseUsdtModel? = null;
    override fun initData() {
        model = PurchaseUsdtModel();
    }

    fun loadOrders(page: Int) {
        RequestManager.getInstance().getUsdtOrderInit(page, object : ResponseCallback<USDTOrderEntity>() {
            override fun onFailure(code: Int, msg: String) {
                view?.showError(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<USDTOrderEntity>) {
                view?.let {
                    it.onDataLoaded(baseResponse.data)
                }
            }
        })
    }

}
