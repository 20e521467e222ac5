package com.pt.kuangji.util

import android.content.Context

object ResUtils {

    /**
     * Id of the mipmap with that name, 0 when there is none.
     */
    @JvmStatic
    fun getResId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "mipmap", context.packageName)
    }
}
