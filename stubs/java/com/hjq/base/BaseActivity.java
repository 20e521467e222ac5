/*
 * Replacement for com.hjq.base.BaseActivity (the "base" module of an Android project template),
 * which no package registry serves. Written from its callers in this project (UIActivity,
 * MyActivity and the screens); only the members they use.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is in place before initActivity(), whose overrides look up views first.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initActivity();
    }

    /**
     * Runs the screen's hooks once the content view is set: the presenter first, then views,
     * listeners and data.
     */
    public void initActivity() {
        startPresenter();
        initView();
        bindListeners();
        initData();
        loadData();
    }

    protected abstract int getLayoutId();

    /**
     * Id of the title-bar view, 0 when the screen has none.
     */
    protected int getToolbarId() {
        return 0;
    }

    protected void initView() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void startPresenter() {
    }

    /**
     * True where the screen must not be left by swiping back.
     */
    public boolean isBackBlocked() {
        return false;
    }

    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityAndFinish(Class<? extends Activity> cls) {
        openActivity(cls);
        finish();
    }
}
