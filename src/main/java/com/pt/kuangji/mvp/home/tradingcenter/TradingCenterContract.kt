/*
 * Lets the trading centre presenter drive its view through an interface: it pushes prices, both
 * order pages, cancel results and chart points, and newPresenter supplies the presenter.
 */
package com.pt.kuangji.mvp.home.tradingcenter

import com.pt.kuangji.entity.GraAndUsdtResponse
import com.pt.kuangji.entity.MarketChangeEntity
import com.pt.kuangji.entity.OrderInfoResponse

/**
 * What the trading centre screen offers its presenter.
 */
interface TradingCenterContract {

    interface View {
        fun showToast(msg: String)

        fun newPresenter(): TradingCenterPresenter

        fun showPrice(price: GraAndUsdtResponse)

        fun showSellOrders(data: OrderInfoResponse)

        fun showBuyOrders(data: OrderInfoResponse)

        fun onOrderCancelled(msg: String)

        /**
         * list is nullable, so the view must cope with having no chart points.
         */
        fun showMarketData(list: List<MarketChangeEntity>?, price: String)
    }
}
