/*
 * Converts dp to pixels by density, rounding positive results to nearest.
 */
package com.pt.kuangji.util

import android.content.Context

object DensityUtil {

    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
