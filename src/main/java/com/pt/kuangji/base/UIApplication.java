/*
 * Base application that sets up swipe-back support once, at process start, as part of
 * super.onCreate() in subclasses.
 */
package com.pt.kuangji.base;

import android.app.Application;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 *    desc   : 应用初始化框架
 */
public abstract class UIApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化滑动返回
        BGASwipeBackHelper.init(this, null);
    }
}
