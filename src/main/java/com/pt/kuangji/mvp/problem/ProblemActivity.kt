/*
 * Shows the list of common questions. loadData asks ProblemPresenter to fetch them, and the
 * presenter calls back showData with the list or showMessage with the server message. showData
 * fills the RecyclerView only when the list is non-null and non-empty; otherwise the screen stays
 * as it was, since there is no empty-state view here.
 */
package com.pt.kuangji.mvp.problem

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.moudle.ProblemResponse
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.ProblemAdapter
import kotlinx.android.synthetic.main.activity_problem.*

class ProblemActivity: MvpActivity<ProblemPresenter>(),View.OnClickListener{

    override fun createPresenter(): ProblemPresenter {
        return ProblemPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_problem
    }

    fun showMessage(msg: String){
        showToast(msg)
    }

    fun showData(list: List<ProblemResponse.DataBean>?) {
        if (list != null && list.size > 0){
            showList(list)
        }

    }

    private fun showList(list: List<ProblemResponse.DataBean>) {
        // A fresh layout manager and adapter are set on each call, so a later list replaces the
        // earlier one.
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        var adapter = ProblemAdapter(list)
        mRecyclerView.adapter = adapter
    }

    override fun getToolbarId(): Int {
        return R.id.tb_problem_title
    }

    override fun initData() {

    }

    override fun loadData() {
        presenter.loadProblems()

    }

    override fun onClick(v: View?) {

    }
}
