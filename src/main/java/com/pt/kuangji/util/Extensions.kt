package com.pt.kuangji.util

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Empty, non-numeric, decimal or out-of-range text gives 0, e.g. "1.5" or "99999999999".
 */
fun String.toInt(): Int {
    if (this.isEmpty())
        return 0
    if (!NumberMatcher.isNumeric(this))
        return 0
    // decimals and out-of-range values pass the numeric check but are no valid Int
    return try {
        Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        0
    }
}

fun String.toDouble(): Double {
    if (this.isEmpty())
        return 0.0
    if (!NumberMatcher.isNumeric(this))
        return 0.0
    // The numeric check above means parseDouble cannot throw here.
    return java.lang.Double.parseDouble(this)
}
