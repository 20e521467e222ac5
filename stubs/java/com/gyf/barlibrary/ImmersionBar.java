/*
 * Replacement for com.gyf.barlibrary.ImmersionBar (a status-bar styling library no package
 * registry serves). A plain stand-in: it leaves the system bars as the theme draws them, so the
 * content never lies under the status bar and no title bar needs padding; init() applies only
 * what its callers ask beyond that, hiding the status bar and the soft-input mode.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private BarHide mBarHide;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * Nothing to do: the status bar is not made transparent, so the title bar needs no padding.
     */
    public static void setTitleBar(Activity activity, View view) {
    }

    /**
     * Nothing to do: content is not drawn under the navigation bar.
     */
    public ImmersionBar fullScreen(boolean fullScreen) {
        return this;
    }

    /**
     * Nothing to do: content is not drawn under the status bar.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    /**
     * Nothing to do: the status bar keeps the theme's colour.
     */
    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        mKeyboardEnable = enable;
        mKeyboardMode = keyboardMode;
        return this;
    }

    public void init() {
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mKeyboardEnable) {
            mActivity.getWindow().setSoftInputMode(mKeyboardMode);
        }
    }

    public void destroy() {
    }
}
