/*
 * Binds question-and-answer rows into a list and lets each row expand or collapse its answer when
 * its header is tapped. The expanded state is kept only in the arrow ImageView's selected flag,
 * not in the data bean. The hide and show util extensions switch the answer view's visibility.
 */
package com.pt.kuangji.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pt.kuangji.R
import com.pt.kuangji.moudle.ProblemResponse
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show

class ProblemNestAdapter(layoutResId: Int, data: List<ProblemResponse.DataBean.InfoBean>?) :
    BaseQuickAdapter<ProblemResponse.DataBean.InfoBean, BaseViewHolder>(layoutResId, data) {


    constructor(data: List<ProblemResponse.DataBean.InfoBean>?)
            : this(R.layout.layout_problem_nest_item, data)

    override fun convert(holder: BaseViewHolder, bean: ProblemResponse.DataBean.InfoBean?) {
        bindInfo(holder, bean)
    }

    private fun bindInfo(holder: BaseViewHolder, bean: ProblemResponse.DataBean.InfoBean?) {
        holder.setText(R.id.tv_question, bean?.question)
        holder.setText(R.id.tv_answer, bean?.answer)
        // The listener is set again on every bind and replaces the one from the row's previous
        // item, so a tap always acts on the views of the holder currently shown.
        var ll = holder.getView<LinearLayout>(R.id.ll_question)
        // Toggles the answer and swaps the arrow icon's size between its two orientations
        ll.setOnClickListener {
            var ivQuestion = holder.getView<ImageView>(R.id.iv_question)
            var tvAnswer = holder.getView<TextView>(R.id.tv_answer)
            // Selected means expanded: a tap collapses the arrow to dp_17 by dp_9 and hides the
            // answer, otherwise it sets dp_9 by dp_17 and shows it, so width and height trade
            // places on each tap.
            if (ivQuestion.isSelected) {
                ivQuestion.isSelected = false
                ivQuestion.layoutParams.width =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp_17)
                ivQuestion.layoutParams.height =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp_9)
                tvAnswer.hide()
            } else {
                ivQuestion.isSelected = true
                ivQuestion.layoutParams.width =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp_9)
                ivQuestion.layoutParams.height =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp_17)
                tvAnswer.show()
            }
        }
    }
}
