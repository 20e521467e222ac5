/*
 * Shows a two-tab list of USDT records: choosing a tab asks UsdtRecordPresenter for page 1 of the
 * matching record kind. The presenter hands converted entries back through showRecords, or an
 * error text through showMessage. One records list is shared by the adapter, the item click
 * handler and showRecords, which empties and refills it on each result instead of replacing it.
 * The views set up in initViews must exist before a result arrives; otherwise the adapter?. and
 * dataTipLayout?. calls are skipped, and the rows are stored but not shown.
 */
package com.pt.kuangji.mvp.grausdt.usdt

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.bar.TitleBar
import com.pt.kuangji.R
import com.pt.kuangji.dialog.OutDetailDialog
import com.pt.kuangji.entity.TabEntity
import com.pt.kuangji.entity.UsdtRecordEntity
import com.pt.kuangji.mvp.MvpLazyFragment
import com.pt.kuangji.ui.adapter.USDTRecordAdapter

@Suppress("DEPRECATION")
class UsdtRecordFragment: MvpLazyFragment<UsdtRecordPresenter>() {
    //Tab titles
    private val tabTitles: Array<String> = arrayOf("交易记录", "划出记录")

    private var tabLayout: CommonTabLayout? = null
    private var dataTipLayout: RelativeLayout? = null

    /**
     * Gets one TabEntity per title, in title order, so tab positions 0 and 1 line up with the when
     * in onTabSelect.
     */
    private val tabEntities = ArrayList<CustomTabEntity>()

    /**
     * This instance is passed to USDTRecordAdapter when the adapter is built, is refilled in place
     * by showRecords, and is indexed by adapter position in the click listener.
     */
    private var records: ArrayList<UsdtRecordEntity> = ArrayList()
    private var adapter: USDTRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_usdt_record
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_usdt_title
    }

    override fun initViews() {
        val titleBar = view?.findViewById<TitleBar>(R.id.tb_usdt_title)
        titleBar?.setOnTitleBarListener(this)

        //TabLayout
        setupTabLayout()

        //RecyclerView
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val mRecyclerView = view?.findViewById<RecyclerView>(R.id.usdt_mRecyclerView)
        val layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = layoutManager

        adapter = USDTRecordAdapter(records)
        mRecyclerView?.adapter = adapter
        // Only type 1 items, which loadWithdrawRecords builds for tab 1, open the detail dialog;
        // type 2 rows ignore taps.
        adapter?.setOnItemClickListener { _, _, position ->
            if (records[position].itemType == 1) {
                object : OutDetailDialog(activityContext, records[position].outData) {

                }.show()
            }
        }
    }

    private fun setupTabLayout() {
        tabLayout = view?.findViewById(R.id.usdt_mTabLayout)
        dataTipLayout = view?.findViewById(R.id.data_tip_layout)
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        tabLayout?.setTabData(tabEntities)
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab 0 calls loadTransferRecords and tab 1 calls loadWithdrawRecords, always for
                // page 1.
                when(position) {
                    0 -> presenter.loadTransferRecords(1)
                    1 -> presenter.loadWithdrawRecords(1)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun loadData() {
        presenter.loadTransferRecords(1)
    }

    fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Clears first, so rows from the other tab never linger. For example, 3 entries hide the tip
     * and give 3 rows, while an empty list or null leaves 0 rows with the tip visible.
     */
    fun showRecords(records: List<UsdtRecordEntity>?) {
        this.records.clear()
        records?.run {
            if (this.isNotEmpty()) {
                dataTipLayout?.visibility = View.GONE
                this@UsdtRecordFragment.records.addAll(this)
            } else {
                dataTipLayout?.visibility = View.VISIBLE
            }
        } ?: run {
            dataTipLayout?.visibility = View.VISIBLE
        }
        // Runs in every case, including null, so a list that was only cleared is redrawn as empty
        // too.
        adapter?.notifyDataSetChanged()
    }

    override fun createPresenter() = newPresenter()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The title bar's left button behaves like the system back key.
     */
    override fun onLeftClick(view: View?) {
        activity?.onBackPressed()
    }

    override fun onClick(view: View?) {
    }

    protected fun newPresenter(): UsdtRecordPresenter = UsdtRecordPresenter()

}
