/*
 * Binds mining machine rows and starts a one-second ticker per row that raises the displayed
 * amount by machine count times per-second output until it reaches the reap limit. Each ticker's
 * Disposable goes into disposableMap, keyed by the hash code of the row's tv_power view, so
 * rebinding a recycled view first stops that view's old ticker. Every ticker is also added to
 * disposables, which clearDisposables disposes in one call. Only the list-only constructor creates
 * both containers.
 */
package com.pt.kuangji.ui.adapter

import android.util.SparseArray
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.entity.MiningMachineModel
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class MineWorldAdapter(layoutResId: Int, data: List<MiningMachineModel.ListBean?>) : BaseQuickAdapter<MiningMachineModel.ListBean?, BaseViewHolder>
    (layoutResId, data) {
    /**
     * Maps a view hash code to the ticker last bound to that view.
     */
    private var disposableMap: SparseArray<Disposable>? = null
    /**
     * Collects every ticker started, so all of them can be stopped together.
     */
    private var disposables: CompositeDisposable? = null

    constructor(data: List<MiningMachineModel.ListBean?>) : this(R.layout.layout_mine_world_item, data) {
        disposableMap = SparseArray()
        disposables = CompositeDisposable()
    }

    /**
     * After this call, CompositeDisposable disposes any ticker added later as soon as it is added.
     */
    fun clearDisposables() {
        disposables?.dispose()
    }

    override fun convert(holder: BaseViewHolder?, item: MiningMachineModel.ListBean?) {
        bindItem(holder!!, item)
    }

    protected fun bindItem(mHolder: BaseViewHolder, bean: MiningMachineModel.ListBean?) {
        mHolder.setText(R.id.tv_title, bean?.title)
        mHolder.setText(R.id.tv_num, bean?.mine_number.toString())
        // The bean must be non-null, because the !! throws otherwise. The value is formatted as a
        // percentage with two decimals, so 0.1234 shows as 12.34%.
        mHolder.setText(R.id.tv_power, "" + DecimalFormat("0.00%").format(BigDecimal(bean!!.power_percent)))
        mHolder.setText(R.id.tv_gra_num, "" + DecimalFormat("0.00000000").format(BigDecimal(bean.now_display_gra)))
        // An empty last_draw_datetime shows the not-yet-claimed placeholder instead.
        mHolder.setText(R.id.tv_time, "上次领取时间：" + if (bean.last_draw_datetime == "") "暂未领取" else bean.last_draw_datetime)

        // Taps on these four views reach the adapter's item child click listener.
        mHolder.addOnClickListener(R.id.btn_record).addOnClickListener(R.id.btn_lingqu)
            .addOnClickListener(R.id.btn_lingqu_record)
            .addOnClickListener(R.id.btn_buy)

        // Buy is hidden once the owned count reaches can_buy, so can_buy 3 with mine_number 3
        // gives 0 and hides it.
        if (bean.can_buy - bean.mine_number <= 0) {
            mHolder.getView<Button>(R.id.btn_buy).hide()
        } else {
            mHolder.getView<Button>(R.id.btn_buy).show()
        }
        // A zero unit price selects the free-claim label.
        if (bean.unit_price.toFloat() == 0F) {
            mHolder.getView<Button>(R.id.btn_buy).text = "免费领取广告机"
        }else{
            mHolder.getView<Button>(R.id.btn_buy).text = "购买广告机"
        }

        // This runs after the buy visibility is set above, so status -1 overrides it.
        if (bean.status == -1){
            mHolder.getView<Button>(R.id.ll_record).hide()
            mHolder.getView<Button>(R.id.btn_buy).hide()
        }

        // The record button is hidden while no machines are owned.
        if (bean.mine_number == 0) {
            mHolder.getView<Button>(R.id.btn_record).hide()
        } else {
            mHolder.getView<Button>(R.id.btn_record).show()
        }
        // The label is reset before the new ticker starts; doOnNext switches it to the running
        // text on each tick.
        mHolder.setText(R.id.tv_stop, "暂停自动阅读广告")
        // Stop the ticker previously bound to this (recycled) view
        disposableMap?.get(mHolder.getView<TextView>(R.id.tv_power).hashCode())?.dispose()

        // onSubscribe assigns this synchronously inside subscribe, so it is set once subscribe
        // returns.
        var tempDisposable: Disposable? = null
        var tempGra = BigDecimal(bean.now_display_gra)
        // This is the per-tick increment, so mine_number 2 with output_s 0.5 adds 1.0 each second.
        var powerGra =
            BigDecimal(bean.mine_number) * BigDecimal(bean.output_s)
        // Every second add the machines' output to the shown amount until the reap limit is reached
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map {
                // The first tick fires at once and already adds an increment, so a start of 10
                // with an increment of 1 first shows 11.
                tempGra = tempGra.add(powerGra)
                tempGra
            }
            .takeWhile { it < bean.reap_limit.toBigDecimal() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mHolder.setText(R.id.tv_stop, "正在自动阅读广告")
            }
            .subscribe(object : Observer<BigDecimal> {
                // takeWhile completes the stream on the first value at or above reap_limit, which
                // restores the paused label.
                override fun onComplete() {
                    mHolder.setText(R.id.tv_stop, "暂停自动阅读广告")
                }

                override fun onSubscribe(d: Disposable) {
                    tempDisposable = d
                }

                override fun onNext(t: BigDecimal) {
                    // The value keeps eight decimals, matching the initial text set above.
                    mHolder.setText(R.id.tv_gra_num, "" + DecimalFormat("0.00000000").format(t))
                    if (t >= bean.reap_limit.toBigDecimal()) {
                        mHolder.setText(R.id.tv_stop, "暂停自动阅读广告")
                    }
                }

                override fun onError(e: Throwable) {
                    mHolder.setText(R.id.tv_stop, "暂停自动阅读广告")
                }
            })
        // The ticker is stored under the same key the dispose lookup uses, replacing the previous
        // entry.
        disposableMap?.put(mHolder.getView<TextView>(R.id.tv_power).hashCode(), tempDisposable)
        if (tempDisposable != null) {
            // The ticker is also tracked for clearDisposables.
            disposables?.add(tempDisposable!!)
        }
    }
}
