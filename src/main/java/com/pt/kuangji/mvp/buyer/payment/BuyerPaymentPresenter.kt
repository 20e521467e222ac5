/*
 * Sends the payment screen's three requests through RequestManager: the order detail, the payment
 * confirmation with the entered account as memo, and the cancellation. Each failure message goes
 * to the activity's showMessage, and each success calls the matching activity method. Nothing is
 * done when no view is attached.
 */
package com.pt.kuangji.mvp.buyer.payment

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.OrderDetailEntity
import com.pt.kuangji.mvp.BasePresenter

class BuyerPaymentPresenter : BasePresenter<BuyerPaymentActivity>(){
    private lateinit var model: BuyerPaymentModel
    override fun initData() {
        model = BuyerPaymentModel()
    }
    fun loadOrderDetail(order_id: String) {
        RequestManager.getInstance().getOrderDetail(order_id,object :ResponseCallback<OrderDetailEntity>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<OrderDetailEntity>) {
                // Only the response data reaches the activity; its message is not shown.
                view?.showOrderDetail(baseResponse.data)
            }

        })
    }

    fun confirmPayment(order_id: String, memo: String) {
        RequestManager.getInstance().payConfirm(order_id,memo,object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                // Only the server message is passed on; the activity already holds the order id
                // and uses it for the next screen.
                view?.onPaymentSubmitted(baseResponse.msg)
            }
        })
    }

    fun cancelOrder(order_id: String) {
        RequestManager.getInstance().cancelOrder(order_id,object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.onOrderCancelled(baseResponse.msg)
            }
        })
    }
}
