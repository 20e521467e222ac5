package com.pt.kuangji.util

import android.view.View

object ViewPositionUtils {

    /**
     * Screen position [x, y] for a popup beside the anchor: its right edge lined up with the
     * anchor's right edge, below the anchor when it fits above the screen bottom, else above it.
     */
    fun calculatePopupPosition(anchor: View, popup: View): IntArray {
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val screenHeight = anchor.resources.displayMetrics.heightPixels
        val x = anchorLocation[0] + anchor.width - popup.measuredWidth
        val below = anchorLocation[1] + anchor.height
        val y = if (below + popup.measuredHeight <= screenHeight) below else anchorLocation[1] - popup.measuredHeight
        return intArrayOf(x, y)
    }
}
