package com.pt.kuangji.mvp.buyer

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MyOrderListEntity
import com.pt.kuangji.mvp.BasePresenter

class BuyerMineOrdersPresenter : BasePresenter<BuyerMineOrdersActivity>() {
    private var model: BuyerMarker? = null

    override fun initData() {
        model = BuyerMarker()
    }


    /**
     * type is the tab filter ("" for all) and page is the page number starting at 1. A failure
     * message goes to a toast.
     */
    fun loadOrders(type: String, page: Int) {
        RequestManager.getInstance().getMyOrders(type, page, object : ResponseCallback<MyOrderListEntity>() {
            override fun onFailure(resultCode: Int, msg: String) {
                view?.showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyOrderListEntity>) {
                // The data is passed on unchanged; showOrders decides whether to replace or
                // append.
                view?.showOrders(baseResponse.data)
            }

        })
    }
}
