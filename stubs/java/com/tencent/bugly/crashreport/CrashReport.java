/*
 * Replacement for com.tencent.bugly.crashreport.CrashReport (a crash-report service). The served
 * SDK sends reports to its vendor's servers from the moment the app starts; a crash-report service
 * is not rebuilt, so this is a plain stand-in that sends nothing and leaves crashes to the
 * platform's own handling.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
