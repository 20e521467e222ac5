package com.pt.kuangji.util

import android.content.Context
import android.content.pm.PackageManager

object AppVersion {

    /**
     * The app's versionName from its manifest, or "" when it cannot be read.
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
