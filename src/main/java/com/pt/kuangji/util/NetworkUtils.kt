/*
 * Reports whether any network listed by ConnectivityManager is in the CONNECTED state, returning
 * true at the first such entry.
 */
package com.pt.kuangji.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * @Description: 网络连接工具
 */
object NetworkUtils {
    //网络可用(已连接)
    fun isNetworkConnected(context: Context): Boolean {
        (context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager).allNetworkInfo?.let {
            for (i in it.indices)
                if (NetworkInfo.State.CONNECTED == it[i].state)
                    return true
            return false
        }
        // Reached when the network list is null; an empty list returns false earlier, after the
        // loop.
        return false
    }
}
