/*
 * Shows a list of recent change percentages, with a tab strip for spans of 7, 30, 60 and 90 days.
 * initView builds the tabs and the RecyclerView. loadData asks the presenter for the 7-day span.
 * Choosing a tab asks again with that tab's span. Every request uses the app id from shared
 * preferences. The adapter is built over changePercentList, so the rows it shows come from this
 * field's list.
 */
package com.pt.kuangji.mvp.recenttrend

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pt.kuangji.R
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.moudle.MarketChangeResponse
import com.pt.kuangji.mvp.BasePresenter
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.RecentTrendAdapter
import kotlinx.android.synthetic.main.activity_recent_trend.*

class RecentTrendActivity : MvpActivity<RecentTrendPresenter>(){

    override fun getLayoutId(): Int = R.layout.activity_recent_trend
    override fun getToolbarId(): Int = R.id.tb_recent_title
    // Titles are listed in tab order. Each index is the position that onTabSelect maps to a day
    // count, so reordering the titles means changing the when block too.
    private val tabTitles = arrayOf("近1周","近1月","近2月","近3月")
    private val tabEntities = ArrayList<CustomTabEntity>()
    private lateinit var adapter: RecentTrendAdapter
    // Starts empty and is passed to the adapter in initRecyclerView.
    private var changePercentList = ArrayList<MarketChangeResponse.DataBean.ChangePercentBean>()


    override fun createPresenter(): RecentTrendPresenter =
        newPresenter()


    override fun initView() {
        initTabLayout()
        initRecyclerView()
    }

    override fun loadData() {
        // 7 days is the same span the first tab requests.
        presenter.loadTrend(sharedPrefs.getAppId(), 7)
    }

    override fun onClick(v: View?) {

    }


    private fun initTabLayout() {
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        mTabLayout.setTabData(tabEntities)

        // Each tab reloads the trend for its span in days
        mTabLayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Positions not listed are ignored; with four titles, only 0 to 3 occur.
                when(position){
                    0->{
                        presenter.loadTrend(sharedPrefs.getAppId(), 7)
                    }
                    1->{
                        presenter.loadTrend(sharedPrefs.getAppId(), 30)
                    }
                    2->{
                        presenter.loadTrend(sharedPrefs.getAppId(), 60)
                    }
                    3->{
                        presenter.loadTrend(sharedPrefs.getAppId(), 90)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        adapter = RecentTrendAdapter(changePercentList)
        mRecyclerView.adapter = adapter
    }

    protected fun newPresenter(): RecentTrendPresenter {
        return RecentTrendPresenter()
    }

}
