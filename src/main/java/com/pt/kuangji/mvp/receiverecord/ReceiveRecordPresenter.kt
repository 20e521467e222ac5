/*
 * Fetches one page of records for a given mineId through RequestManager.getMiningLog and hands the
 * result to the attached activity: the data to showRecords, a failure message to showToast.
 */
package com.pt.kuangji.mvp.receiverecord

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MarketDrawResponse
import com.pt.kuangji.mvp.BasePresenter

class ReceiveRecordPresenter: BasePresenter<ReceiveRecordActivity>() {

    private var model: ReceiveRecordModel? = null

    override fun initData() {
        model = ReceiveRecordModel()
    }

    /**
     * The activity passes 1 for a refresh and currPage + 1 for more.
     */
    fun loadRecords(mineId: String, page: Int) {
        RequestManager.getInstance().getMiningLog(mineId, page, object: ResponseCallback<MarketDrawResponse>() {
            override fun onFailure(code: Int, msg: String?) {
                view?.showToast(msg!!)
            }

            override fun onSuccess(baseResponse: BaseResponse<MarketDrawResponse>) {
                // Nothing is shown when view is null.
                view?.showRecords(baseResponse.data)
            }

        })
    }

}
