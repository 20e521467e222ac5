/*
 * Shows the computing-power records for one mine. loadData reads "mine_id" from the intent and
 * asks the presenter for page 1. The presenter then calls showData with the result or showMessage
 * on failure. showData fills the list and hides the empty-state layout only when the model is
 * non-null and has at least one entry; otherwise it shows that layout.
 */
package com.pt.kuangji.mvp.powerrecord

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.entity.ComputingModel
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.PowerRecordAdapter
import kotlinx.android.synthetic.main.activity_power_record.*

class PowerRecordActivity: MvpActivity<PowerRecordPresenter>(), View.OnClickListener{
    private var title = ""
    private var power : Float = 0f

    override fun createPresenter(): PowerRecordPresenter {
        return PowerRecordPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_power_record
    }

    fun showData(model: ComputingModel?){
        if (model != null && model.list.size > 0){
            showRecords(model.list)
            data_null_layout.visibility = View.GONE
        } else {
            data_null_layout.visibility = View.VISIBLE
        }

    }

    // Each call sets a new layout manager and adapter instead of updating the current ones, so
    // every result replaces the whole list.
    private fun showRecords(list: List<ComputingModel.ListBean>) {
        val manager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = manager
        var adapter = PowerRecordAdapter(list)
        mRecyclerView.adapter = adapter


    }

    fun showMessage(msg: String){
        showToast(msg)
    }


    override fun getToolbarId(): Int {
        return R.id.tb_power_title
    }

    override fun initData() {
        title = intent.getStringExtra("title")
        // A missing or non-numeric "power" extra falls back to 0f: "12.5" gives 12.5f, while "abc"
        // or null gives 0f.
        power = intent.getStringExtra("power")?.toFloatOrNull() ?: 0f
    }

    override fun loadData() {
        val mineId = intent.getStringExtra("mine_id")
        presenter.requestRecords(1,mineId)
    }

    override fun onClick(v: View?) {

    }
}
