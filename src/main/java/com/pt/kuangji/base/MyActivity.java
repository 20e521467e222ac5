package com.pt.kuangji.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.pt.kuangji.util.PreferencesStore;

/**
 * Base activity that attaches the title bar listener, binds views and opens the preferences store,
 * then hands on to UIActivity's setup.
 */
public abstract class MyActivity extends UIActivity implements OnTitleBarListener {
    protected Context activityContext;

    private Unbinder unbinder;
    public PreferencesStore sharedPrefs;

    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    @Override
    public void initActivity() {
        // The listener is attached only when getToolbarId() is positive and the view with that id
        // is a TitleBar; any other layout skips it.
        if (getToolbarId() > 0) {
            if (findViewById(getToolbarId()) instanceof TitleBar) {
                //设置标题栏的点击监听
                ((TitleBar) findViewById(getToolbarId())).setOnTitleBarListener(this);
            }
        }
        unbinder = ButterKnife.bind(this);
        // A failure here is only logged, so sharedPrefs can remain null afterwards.
        try {
            sharedPrefs = new PreferencesStore(this, "conference_sp");
        } catch (Exception e) {
            Log.e("TAG", ""+e);
        }

        // Runs before super.initActivity(), so the orientation is settled before the parent's
        // setup.
        initOrientation();
        activityContext = this;
        super.initActivity();
    }
    protected void initOrientation() {
        // Only an unspecified orientation becomes portrait; one already requested is kept.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if the activity is destroyed before initActivity() ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button acts like the back key.
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onRightClick(View view) {

    }


    @Override
    public void onTitleClick(View view) {

    }

    /**
     * 获取标题栏，没有则返回 null
     */
    protected TitleBar getTitleBar() {
        // Same check as in initActivity(), returning null rather than failing when there is no
        // TitleBar.
        if (getToolbarId() > 0 && findViewById(getToolbarId()) instanceof TitleBar) {
            return findViewById(getToolbarId());
        }
        return null;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public void setTitle(@StringRes int id) {
        setTitle(getText(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the window title and mirrors it into the title bar when one exists.
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }
}
