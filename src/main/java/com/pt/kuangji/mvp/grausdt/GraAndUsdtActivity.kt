/*
 * Hosts two record fragments, GRA and USDT, under a tab bar that swaps them inside the fl_change
 * container. The tabs are built in initData, and the launching intent picks the first tab.
 */
package com.pt.kuangji.mvp.grausdt

import android.support.v4.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pt.kuangji.R
import com.pt.kuangji.base.MyActivity
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.grausdt.gra.GraRecordFragment
import com.pt.kuangji.mvp.grausdt.usdt.UsdtRecordFragment
import kotlinx.android.synthetic.main.activity_gra_usdt.*

class GraAndUsdtActivity: MyActivity() {

    private val tabTitles = arrayOf("GRA", "USDT")

    private val tabEntities = ArrayList<CustomTabEntity>()

    private val  fragments = arrayListOf<Fragment>(GraRecordFragment(), UsdtRecordFragment())


    override fun bindListeners() {
    }

    override fun getLayoutId() = R.layout.activity_gra_usdt

    override fun getToolbarId() = 0

    override fun initData() {
        initTabLayout()
    }

    private fun initTabLayout() {
        for (i in 0 until tabTitles.size) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        // This overload gets the container id and the fragments, so the tab layout swaps the shown
        // fragment itself; tabEntities and fragments must match in order and count.
        mTablayout.setTabData(tabEntities, this, R.id.fl_change, fragments)
        mTablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mTablayout.currentTab = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // The "tabId" extra picks the opening tab. If it is absent the value is 0, the GRA list,
        // and 1 opens USDT.
        mTablayout.currentTab = intent.getIntExtra("tabId", 0)

    }


}
