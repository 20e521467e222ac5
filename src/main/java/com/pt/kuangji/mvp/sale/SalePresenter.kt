package com.pt.kuangji.mvp.sale

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.mvp.BasePresenter

class SalePresenter : BasePresenter<SaleActivity>() {

    private var model:SaleModel? = null

    override fun initData() {
        model = SaleModel()
    }

    fun loadSaleInfo() {
        RequestManager.getInstance().getLastGraAndUsdt(object :ResponseCallback<GraAndUsdtResponse>(){
            override fun onFailure(code: Int, msg: String) {
                // The view may be gone when the reply arrives. Then the result is dropped.
                getView()?.showErrorDialog(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraAndUsdtResponse>) {
                getView()?.showSaleInfo(baseResponse.data)
            }
        })
    }

    fun submitSale(price: Double, num: Int) {
        RequestManager.getInstance().wantSell(price, num, object :ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                getView()?.let {
                    // With an empty failure message no dialog is shown.
                    if(msg.isNotEmpty()){
                        it.showErrorDialog(msg)
                    }
                }
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                getView()?.let {
                    // The activity only closes when the success reply carries a non-empty msg. A
                    // null or empty msg leaves it open.
                    baseResponse.msg?.let { msg ->
                        if(msg.isNotEmpty()){
                            it.onSaleSuccess(msg)
                        }
                    }
                }

            }

        })
    }



}
