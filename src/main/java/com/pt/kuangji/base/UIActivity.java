/*
 * Base activity that adds swipe-to-go-back and an immersive status bar on top of BaseActivity.
 * onCreate builds the swipe helper before the parent creates the activity. initActivity then
 * applies ImmersionBar and, when getToolbarId() is positive, registers the toolbar with it. Back
 * presses and completed swipes both go through the helper. onDestroy undoes the immersion bar and
 * the global-layout listener added in initImmersionBar.
 */
package com.pt.kuangji.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.pt.kuangji.R;

public abstract class UIActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        BGASwipeBackHelper.Delegate {

    private ImmersionBar immersionBar;
    /**
     * 滑动返回辅助类
     */
    private BGASwipeBackHelper mSwipeBackHelper;

    protected void initSwipeBack() {
        // The activity acts as both the host and the delegate, so the helper calls back into
        // isSupportSwipeBack and the onSwipeBackLayout methods below.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // A drag has to pass a slide offset of 0.3 before releasing it finishes the swipe-back;
        // shorter drags spring back.
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }
    /**
     * 初始化沉浸式状态栏
     */
    private ImmersionBar initImmersionBar() {
        // The soft keyboard pans the window and starts hidden, with ImmersionBar's keyboard
        // handling turned off.
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(isFitsSystemWindows())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Paired with the removal in onDestroy; that removal only runs on Jelly Bean and later,
        // where removeOnGlobalLayoutListener exists.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return immersionBar;
    }


    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Called when a swipe has passed the threshold and finishes the activity through the
        // helper.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is allowed exactly when isBackBlocked() is false.
        return !isBackBlocked();
    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void initActivity() {
        //初始化沉浸式
        if(isImmersionEnabled())
            initImmersionBar().init();

        // Only when getToolbarId() is positive is that view handed to ImmersionBar with the
        // activity.
        if (getToolbarId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getToolbarId()));
        }

        // The immersion bar and title bar are set up before the parent's initActivity runs.
        super.initActivity();
    }
    @Override
    public void onGlobalLayout() {



    }

    @Override
    public void onBackPressed() {
        // When isSliding() on the helper is true, the back press is consumed and the activity stays.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // The helper's backward() runs before the normal back handling, so both the helper and the
        // parent act on each back press that is not consumed.
        mSwipeBackHelper.backward();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initSwipeBack runs before super.onCreate, so mSwipeBackHelper is already set for
        // onBackPressed and onSwipeBackLayoutExecuted, which use it without a null check.
        initSwipeBack();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar stays null when isImmersionEnabled() returns false, because
        // initImmersionBar is then never called.
        if (immersionBar != null)
            immersionBar.destroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 传给沉浸式状态栏的设置项
     */
    public boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * 获取状态栏沉浸对象
     */
    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }
}
