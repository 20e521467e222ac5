/*
 * Fetches one order's detail through RequestManager and passes the result to
 * BuyerCollectionActivity. A success goes to showOrderDetail, and a failure message goes to
 * showToast. Because the view is reached with ?., a callback that arrives while view is null is
 * dropped.
 */
package com.pt.kuangji.mvp.buyer.collection

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.OrderDetailEntity
import com.pt.kuangji.mvp.BasePresenter

class BuyerCollectionPresenter : BasePresenter<BuyerCollectionActivity>() {
    private var model: BuyerCollectionModel? = null

    override fun initData() {
        model = BuyerCollectionModel()
    }

    /**
     * The activity calls this only with a non-empty id, and a failed request is not retried.
     */
    fun loadOrderDetail(orderId: String) {
        RequestManager.getInstance().getOrderDetail(orderId, object : ResponseCallback<OrderDetailEntity>() {
            override fun onFailure(resultCode: Int, msg: String) {
                view?.showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<OrderDetailEntity>) {
                view?.showOrderDetail(baseResponse.data)
            }

        })
    }
}
