/*
 * Fetches one page of purchase records through RequestManager and hands the result to the attached
 * activity: the data to showRecords, a failure message to showToast.
 */
package com.pt.kuangji.mvp.purchaserecord

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraBuyMineResponse
import com.pt.kuangji.mvp.BasePresenter

class PurchaserRecordPresenter: BasePresenter<PurchaserRecordActivity>() {

    private var model: PurchaseRecordModel? = null

    override fun initData() {
        model = PurchaseRecordModel()
    }

    /**
     * The activity passes 1 for a refresh and currPage + 1 for more.
     */
    fun loadRecords(page: Int) {
        RequestManager.getInstance().getGraBuyMineLog(page, object: ResponseCallback<GraBuyMineResponse>() {
            override fun onFailure(code: Int, msg: String) {
                // Nothing is shown when view is null.
                view?.showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraBuyMineResponse>) {
                view?.showRecords(baseResponse.data)
            }

        })
    }

}
