/*
 * Issues the sell screen's two network requests through the RequestManager singleton and hands the
 * results to the attached SaleActivity. Each callback looks up the view through getView() when the
 * response arrives and does nothing if that returns null, so a reply with no view attached is
 * dropped.
 */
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
        // On success the balances and price bounds go to showSaleInfo; on failure the server
        // message is shown in the error dialog.
        RequestManager.getInstance().getLastGraAndUsdt(object :ResponseCallback<GraAndUsdtResponse>(){
            override fun onFailure(code: Int, msg: String) {
                getView()?.showErrorDialog(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraAndUsdtResponse>) {
                getView()?.showSaleInfo(baseResponse.data)
            }
        })
    }

    fun submitSale(price: Double, num: Int) {
        // Sends the already checked price and integer quantity; the activity is showing its
        // loading dialog, so both outcomes go to a view method that hides it.
        RequestManager.getInstance().wantSell(price, num, object :ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                getView()?.let {
                    // An empty failure message still goes to the view, which hides the loading.
                    it.showErrorDialog(msg)
                }
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                getView()?.let {
                    // Every success closes the activity; a null msg is shown as empty.
                    it.onSaleSuccess(baseResponse.msg ?: "")
                }

            }

        })
    }



}
