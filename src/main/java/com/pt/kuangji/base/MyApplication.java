/*
 * Application object that sets up app-wide services once per process and keeps the font size
 * fixed. attachBaseContext installs MultiDex before anything else runs, getResources rewrites the
 * configuration on every lookup, and onCreate stores the singleton, the shared preferences store
 * and the third-party SDKs in a fixed order.
 */
package com.pt.kuangji.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.pt.kuangji.util.ActivityTracker;
import com.pt.kuangji.util.PreferencesStore;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends UIApplication {
    /**
     * Static store opened under the same "conference_sp" name that MyActivity and MyLazyFragment
     * use, so all of them read and write the same preferences.
     */
    public static PreferencesStore sharedPrefs;
    private static MyApplication instance;
    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install comes right after super, so classes from secondary dex files can load
        // before onCreate or any other code needs them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Forces fontScale back to 1.0 so the system font-size setting does not enlarge sp text.
        // Example: with density 3.0 and fontScale 1.3, scaledDensity becomes 3.0 * 1.0 = 3.0, so
        // 14sp draws at 42px instead of about 55px.
        if (resources != null && configuration.fontScale != 1.0f) {
            // 设置字体的缩放为 1.0f
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                resources = createConfigurationContext(configuration).getResources();
                metrics.scaledDensity = metrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other initialisation steps, so getInstance already returns this
        // application while they run.
        instance = this;
        ToastUtils.init(this);
        ActivityTracker.init(this);
        sharedPrefs = new PreferencesStore(this, "conference_sp");
        MobSDK.init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Crash reporting starts last, after the toast, activity tracker, preferences and Mob SDK
        // setup.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
