/*
 * Fetches one of three GRA record lists through RequestManager and hands the result to the
 * GraRecordFragment view. Each load method wraps every returned item in a GraRecordEntity tagged
 * with its record kind, then calls showRecords and setPageInfo. On failure, the server message
 * goes to showError. Every view call goes through view?., so nothing happens if view is null when
 * the response arrives.
 */
package com.pt.kuangji.mvp.grausdt.gra

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraBusinessResponse
import com.pt.kuangji.entity.GraRecordEntity
import com.pt.kuangji.moudle.GraMarketBackResponse
import com.pt.kuangji.mvp.BasePresenter

class GraRecordPresenter: BasePresenter<GraRecordFragment>(){

    private lateinit var model: GraUsdtGraModel

    override fun initData() {
        model = GraUsdtGraModel()
    }

    fun loadSellRecords(pageNumber: Int){
        // pageNumber is passed straight into the request. Every call in the fragment passes 1.
        RequestManager.getInstance().getGraSellLog(pageNumber, object : ResponseCallback<GraBusinessResponse>() {
            override fun onSuccess(baseResponse: BaseResponse<GraBusinessResponse>) {
                val temps = arrayListOf<GraRecordEntity>()
                baseResponse.data.list.forEach {
                    // CHUSHOU tags each item as a sell record. The fragment's click handler checks
                    // this tag and opens a dialog only for TIBI items.
                    temps.add(GraRecordEntity(GraRecordEntity.CHUSHOU, it))
                }
                view?.showRecords(temps)
                // Page info is set to 1 of 1 whatever page was requested, so the fragment's
                // onLoadMore test finds no further page.
                view?.setPageInfo(1, 1)
            }

            override fun onFailure(code: Int, errMsg: String) {
                view?.showError(errMsg)
            }

        })
    }

    fun loadBuyRecords(pageNumber: Int){
        RequestManager.getInstance().getGraBuyLog(pageNumber, object : ResponseCallback<GraBusinessResponse>() {
            override fun onSuccess(baseResponse: BaseResponse<GraBusinessResponse>) {
                val temps = arrayListOf<GraRecordEntity>()
                baseResponse.data.list.forEach {
                    // Buy records are tagged with the literal type 1.
                    temps.add(GraRecordEntity(1, it))
                }
                view?.showRecords(temps)
                view?.setPageInfo(1, 1)
            }

            override fun onFailure(code: Int, errMsg: String) {
                view?.showError(errMsg)
            }

        })
    }

    fun loadWithdrawRecords(pageNumber: Int){
        RequestManager.getInstance().getGraOutLog(pageNumber, object : ResponseCallback<GraMarketBackResponse>() {
            override fun onSuccess(baseResponse: BaseResponse<GraMarketBackResponse>) {
                val temps = arrayListOf<GraRecordEntity>()
                baseResponse.data.list.forEach {
                    // TIBI tags withdrawal items, which are the only rows the fragment opens a
                    // detail dialog for.
                    temps.add(GraRecordEntity(GraRecordEntity.TIBI, it))
                }
                view?.showRecords(temps)
                view?.setPageInfo(1, 1)
            }

            override fun onFailure(code: Int, errMsg: String) {
                view?.showError(errMsg)
            }

        })
    }

}
