/*
 * Replacement for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (a swipe-back library no
 * package registry serves). A plain stand-in: there is no swipe gesture, so the screen is never
 * sliding and the Delegate is never called; going back finishes the activity.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private final Activity mActivity;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    /**
     * Nothing to set up without a gesture.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    // The settings below shape the gesture, which the stand-in does not have.

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean shadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    public boolean isSliding() {
        return false;
    }

    /**
     * Finishes the activity after a completed swipe.
     */
    public void swipeBackward() {
        mActivity.finish();
    }

    /**
     * Finishes the activity on a back press.
     */
    public void backward() {
        mActivity.finish();
    }

    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
