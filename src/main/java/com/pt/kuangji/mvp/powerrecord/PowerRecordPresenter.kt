/*
 * Fetches one page of a mine's computing-power log through RequestManager and passes the outcome
 * to PowerRecordActivity. Failures go to showMessage and successes go to showData. Each callback
 * first checks for a view, so it does nothing while none is attached.
 */
package com.pt.kuangji.mvp.powerrecord

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.ComputingModel
import com.pt.kuangji.mvp.BasePresenter

class PowerRecordPresenter: BasePresenter<PowerRecordActivity>(){
    private var model: PowerRecordModel? = null
    override fun initData() {
        model = PowerRecordModel()
    }

    fun requestRecords(page: Int, mine_id:String){
        RequestManager.getInstance().getComputingPowerLog(mine_id, page, object : ResponseCallback<ComputingModel>(){
            override fun onFailure(code: Int, msg: String?) {
                if (view != null){
                    view!!.showMessage(msg!!)
                }
            }

            override fun onSuccess(response: BaseResponse<ComputingModel>?) {
                // A null response or null data is still passed on, and showData then shows the
                // empty-state layout.
                if (view != null){view!!.showData(response?.data)}
            }
        })

    }

}
