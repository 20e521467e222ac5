/*
 * Places an order through RequestManager.confirmOrder and reports back to BuyerOrderActivity: the
 * failure message goes to showMessage, or the success message and new order id go to
 * onOrderCreated. With no view attached, the result is dropped.
 */
package com.pt.kuangji.mvp.buyer.order

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.OrderDetailEntity
import com.pt.kuangji.mvp.BasePresenter

class BuyerOrderPresenter : BasePresenter<BuyerOrderActivity>(){
    private lateinit var model: BuyerOrderModel
    override fun initData() {
        model = BuyerOrderModel()
    }
    fun placeOrder(id: Int, num: Float) {
        RequestManager.getInstance().confirmOrder(id,num,object : ResponseCallback<OrderDetailEntity>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<OrderDetailEntity>) {
                view?.onOrderCreated(baseResponse.msg,baseResponse.data.order_id)
            }
        })
    }
}
