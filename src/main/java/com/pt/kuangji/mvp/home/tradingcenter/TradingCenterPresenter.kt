/*
 * Fetches the trading center's data through the shared RequestManager and hands each result to the
 * TradingCenterFragment view. Every request takes an anonymous ResponseCallback: failures go to
 * showToast with the server message, and successes go to one matching view method. Each call
 * reaches the view through a safe call, so a missing view gets nothing. The presenter keeps no
 * paging or cache state, so every load starts a fresh request.
 */
package com.pt.kuangji.mvp.home.tradingcenter

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.entity.MarketChangeEntity
import com.pt.kuangji.entity.OrderInfoResponse
import com.pt.kuangji.mvp.BasePresenter

class TradingCenterPresenter : BasePresenter<TradingCenterFragment>() {
    /**
     * Set only in initData. Reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: TradingCenterModel
    /**
     * The sell-side list is shown through showSellOrders, and loadBuyOrders sends the buy-side list
     * to showBuyOrders.
     */
    fun loadSellOrders(page:Int){
        // The page number is passed through unchanged, so the caller has to track which page comes
        // next.
        RequestManager.getInstance().getWantSellList(page,object:ResponseCallback<OrderInfoResponse>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showToast(msg)
            }

            override fun onSuccess(response: BaseResponse<OrderInfoResponse>?) {
                // The !! means that a null response, or null data, throws a NullPointerException
                // instead of reaching the view.
                view?.showSellOrders(response?.data!!)
            }
        })
    }

    fun cancelOrder(orderId:String){
        // The callback is typed to OrderInfoResponse, but only the response message is used on
        // success.
        RequestManager.getInstance().cancelMarketOrder(orderId,object:ResponseCallback<OrderInfoResponse>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<OrderInfoResponse>) {
                // On success the server's message is shown through onOrderCancelled. The list is
                // not reloaded here.
                view?.onOrderCancelled(baseResponse.msg)
            }
        })
    }
    fun loadBuyOrders(page:Int){
        RequestManager.getInstance().getWantBuyList(page,object:ResponseCallback<OrderInfoResponse>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showToast(msg)
            }

            // Like the sell side, a null response or null data throws here rather than calling
            // showBuyOrders.
            override fun onSuccess(response: BaseResponse<OrderInfoResponse>?) {
                view?.showBuyOrders(response?.data!!)
            }
        })
    }

    override fun initData() {
        model = TradingCenterModel()
    }

    fun loadMarketChart(days: Int) {
        // The day count goes straight to the request and sets how many days of points the chart
        // covers.
        RequestManager.getInstance().getMarketRunChart(days, object : ResponseCallback<List<MarketChangeEntity>>() {
            override fun onFailure(code: Int, msg: String?) {
                // The message is nullable in this callback, and !! throws if the server sends
                // none.
                view?.showToast(msg!!)
            }

            // An empty or null list gives an empty price string. For points [a, b, c], the price
            // passed on is c's val.
            override fun onSuccess(baseResponse: BaseResponse<List<MarketChangeEntity>>) {
                // The newest point's value is the latest price, handed on to the sale and buy
                // screens.
                view?.showMarketData(baseResponse.data, baseResponse.data?.lastOrNull()?.`val` ?: "")
            }

        })
    }

    fun loadGraAndUsdt() {
        RequestManager.getInstance().getLastGraAndUsdt(object:ResponseCallback<GraAndUsdtResponse>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<GraAndUsdtResponse>) {
                // The data is passed through as it is, and it may be null.
                view?.showPrice(baseResponse.data)
            }

        })
    }

}
