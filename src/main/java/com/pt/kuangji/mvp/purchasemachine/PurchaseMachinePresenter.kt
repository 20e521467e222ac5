/*
 * Sends a purchase of count machines for a mine through RequestManager.buyMine and reports to
 * PurchaseMachineActivity. A failure shows the message; a success shows the response message and
 * closes the screen. With no view attached, both callbacks do nothing.
 */
package com.pt.kuangji.mvp.purchasemachine

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.mvp.BasePresenter

class PurchaseMachinePresenter: BasePresenter<PurchaseMachineActivity>(){
    private var model: PurchaseMachineModel?= null
    override fun initData() {
        model = PurchaseMachineModel()

    }

    fun requestPurchase(mine_id: String, count: Int){
        RequestManager.getInstance().buyMine(mine_id, count, object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String?) {
                view?.showMessage(msg!!)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.showMessageAndFinish(baseResponse.msg)
            }
        })

    }



}
