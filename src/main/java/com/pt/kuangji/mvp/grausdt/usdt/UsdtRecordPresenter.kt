/*
 * Fetches USDT record pages through RequestManager and wraps each server list item in a
 * UsdtRecordEntity tagged by kind: 1 for out-log items and 2 for in-log items. The fragment reads
 * that tag to decide which rows open the detail dialog. Each successful page goes whole to the
 * view's showRecords and each failure message to showMessage. While view is null, results and
 * messages are dropped.
 */
package com.pt.kuangji.mvp.grausdt.usdt

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.USDTBusinessRecord
import com.pt.kuangji.entity.UsdtRecordEntity
import com.pt.kuangji.moudle.GraMarketBackResponse
import com.pt.kuangji.mvp.BasePresenter

class UsdtRecordPresenter: BasePresenter<UsdtRecordFragment>() {

    private lateinit var model: GraUsdtUsdtModel

    override fun initData() {
        //初始化Model层
        model = GraUsdtUsdtModel()
    }

    fun loadWithdrawRecords(pageNo: Int) {
        RequestManager.getInstance().getUsdtOutLog(pageNo, object: ResponseCallback<GraMarketBackResponse>() {
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraMarketBackResponse>) {
                val results = ArrayList<UsdtRecordEntity>()
                val data = baseResponse.data
                for (bean: GraMarketBackResponse.ListBean in data.list) {
                    // Type 1 carries a GraMarketBackResponse.ListBean, and only rows of this type
                    // open OutDetailDialog in the fragment.
                    results.add(UsdtRecordEntity(1, bean))
                }
                view?.showRecords(results)
            }
        })
    }

    fun loadTransferRecords(pageNo: Int) {
        RequestManager.getInstance().getUsdtInLog(pageNo, object: ResponseCallback<USDTBusinessRecord>() {
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<USDTBusinessRecord>) {
                val results = ArrayList<UsdtRecordEntity>()
                val data = baseResponse.data
                for (bean: USDTBusinessRecord.ListBean in data.list) {
                    // Type 2 carries a USDTBusinessRecord.ListBean; the fragment ignores taps on
                    // these rows.
                    results.add(UsdtRecordEntity(2, bean))
                }
                view?.showRecords(results)
            }
        })
    }

}
