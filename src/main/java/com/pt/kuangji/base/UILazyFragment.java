package com.pt.kuangji.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.base.BaseLazyFragment;

public abstract class UILazyFragment extends BaseLazyFragment {
    private ImmersionBar immersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Immersion starts only when isFragmentVisible(), isStatusBarEnabled() and isLazyLoad() are
        // all true; isStatusBarEnabled() is false here, so a subclass must override it.
        if (isFragmentVisible() && isStatusBarEnabled() && isLazyLoad())
            initImmersionBar().init();
        if (getTitleBarId() > 0) {
            ImmersionBar.setTitleBar(getActivity(), findViewById(getTitleBarId()));
        }
    }

    private ImmersionBar initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(isFitsSystemWindows())
                .keyboardEnable(true);
        return immersionBar;
    }

    /**
     * Returning false keeps immersion off unless a subclass overrides this.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the immersion bar each time the fragment becomes visible, under the same
        // isStatusBarEnabled() and isLazyLoad() checks.
        if (isVisibleToUser)
            if (isStatusBarEnabled() && isLazyLoad())
                initImmersionBar().init();
    }

    protected boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when immersion was never set up.
        if (immersionBar != null)
            immersionBar.destroy();
    }

}
