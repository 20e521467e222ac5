/*
 * Shows a user's team members in three tiers chosen by tabs, fetching each tier through
 * TeamManagePresenter and listing it in a RecyclerView. A tab at position p asks the presenter for
 * level p + 1, and loadData asks for level 1. The reply comes back through showTeamList, or
 * through showMessage on failure. teamList is the one list given to the adapter, so each reply
 * replaces its contents in place rather than swapping in a new list.
 */
package com.pt.kuangji.mvp.teammanage

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pt.kuangji.R
import com.pt.kuangji.entity.MyGroup
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.TeamManageAdapter
import kotlinx.android.synthetic.main.activity_team_manage.*

class TeamManageActivity : MvpActivity<TeamManagePresenter>() {

    private val tabTitles = arrayOf("一级团队", "二级团队", "三级团队")

    private val tabEntities = ArrayList<CustomTabEntity>()

    private var adapter : TeamManageAdapter?=null

    private val teamList = ArrayList<MyGroup.ListBean>()

    private var page = 1


    override fun createPresenter(): TeamManagePresenter = newPresenter()

    protected fun newPresenter(): TeamManagePresenter = TeamManagePresenter()

    override fun getLayoutId(): Int = R.layout.activity_team_manage

    override fun getToolbarId(): Int = R.id.tb_team_title

    private fun initTabs() {
        for (item in tabTitles) {
            tabEntities.add(TabEntity(item, 0, 0))
        }
        mSlidingTabLayout.setTabData(tabEntities)
        mSlidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Tab positions start at 0 and levels start at 1, so the third tab requests level
                // 3.
                presenter.requestTeamList(position + 1, page)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        mSlidingTabLayout.currentTab = 0
    }

    private fun initRecyclerView(){
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TeamManageAdapter(teamList)
        mRecyclerView.adapter = adapter
    }

    override fun initView() {
        initTabs()
        initRecyclerView()
    }


    override fun loadData() {
        presenter.requestTeamList(1, page)
    }

    override fun onClick(v: View?) {}

    fun showMessage(msg: String){
        showToast(msg)
    }

    fun showTeamList(list: List<MyGroup.ListBean>?){
        // Clearing first means a null or empty reply leaves an empty list, not the members of the
        // previous tier.
        teamList.clear()
        if (list != null && list.size > 0){
            teamList.addAll(list)
        }
        adapter?.notifyDataSetChanged()
    }
}
