/*
 * Replacement for com.hjq.toast.ToastUtils (a toast library no package registry serves).
 * Written from its callers in this project: init once with the application, then show short
 * toasts through android.widget.Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private static Context sContext;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static void show(CharSequence text) {
        if (sContext == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
