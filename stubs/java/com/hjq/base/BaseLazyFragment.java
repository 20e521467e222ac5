/*
 * Replacement for com.hjq.base.BaseLazyFragment (the "base" module of an Android project
 * template), which no package registry serves. Written from its callers in this project
 * (UILazyFragment, MyLazyFragment, MvpLazyFragment and the fragments); only the members they use.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends Fragment {

    private View mRootView;
    private boolean mLazyDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mLazyDone && isFragmentVisible()) {
            mLazyDone = true;
            onLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !mLazyDone) {
            mLazyDone = true;
            onLazyInit();
        }
    }

    /**
     * Runs once, the first time the fragment's view exists while it is visible.
     */
    protected void onLazyInit() {
        initViews();
        initData();
        loadData();
    }

    /**
     * Looks a view up in the fragment's root view.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        return (V) mRootView.findViewById(id);
    }

    /**
     * True once the lazy initialisation has run.
     */
    protected boolean isLazyLoad() {
        return mLazyDone;
    }

    /**
     * Whether this fragment styles the status bar itself.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Whether the fragment is visible to the user.
     */
    protected boolean isFragmentVisible() {
        return getUserVisibleHint();
    }

    protected abstract int getLayoutId();

    /**
     * Id of the title-bar view, 0 when the fragment has none.
     */
    protected int getTitleBarId() {
        return 0;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Starts the activity and finishes the host activity.
     */
    public void openActivityAndFinish(Class<? extends Activity> cls) {
        openActivity(cls);
        getActivity().finish();
    }
}
