package com.pt.kuangji.util

object BackPressUtils {

    private var lastPressTime = 0L

    /**
     * True when the previous call came less than 2 s ago; each call starts a new window.
     */
    fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val doubleClick = now - lastPressTime < 2000
        lastPressTime = now
        return doubleClick
    }
}
