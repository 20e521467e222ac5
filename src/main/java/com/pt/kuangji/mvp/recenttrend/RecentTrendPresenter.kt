/*
 * Presenter for RecentTrendActivity; initData creates its RecentTrendModel, and loadTrend takes an
 * app id and a span in days.
 */
package com.pt.kuangji.mvp.recenttrend

import com.pt.kuangji.mvp.BasePresenter

class RecentTrendPresenter : BasePresenter<RecentTrendActivity>() {

    private lateinit var model: RecentTrendModel


    override fun initData() {
        model = RecentTrendModel()
    }


    fun loadTrend(app_id: String, days: Int) {

    }
}
