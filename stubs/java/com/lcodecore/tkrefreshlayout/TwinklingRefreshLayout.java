/*
 * Replacement for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (a pull-to-refresh library
 * no package registry serves). Written from its callers in this project: a layout around one list
 * that calls onRefresh when pulled down at the top and onLoadMore when pulled up at the end (or
 * through startRefresh/startLoadMore), shows the header or bottom view until
 * finishRefreshing/finishLoadmore, and has switches for both directions.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int mTouchSlop;
    private final float mThreshold;
    private RefreshListenerAdapter mListener;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private float mDownY;
    private boolean mDragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        addEdgeView(headerView.getView(), LayoutParams.MATCH_PARENT, Gravity.TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        addEdgeView(bottomView.getView(), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Header and bottom views lie over the list's edges and show only while they are working.
     */
    private void addEdgeView(View view, int width, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void startRefresh() {
        setEdgeVisible(mHeaderView == null ? null : mHeaderView.getView(), true);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        setEdgeVisible(mBottomView == null ? null : mBottomView.getView(), true);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        setEdgeVisible(mHeaderView == null ? null : mHeaderView.getView(), false);
    }

    public void finishLoadmore() {
        setEdgeVisible(mBottomView == null ? null : mBottomView.getView(), false);
    }

    private static void setEdgeVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The list this layout wraps: its first child.
     */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * True when a drag by dy (down is positive) is one this layout handles: the list cannot scroll
     * further that way and the direction is switched on.
     */
    private boolean canPull(float dy) {
        View content = getContent();
        if (dy > 0) {
            return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return dy < 0 && mEnableLoadmore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canPull(dy)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadmore;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                mDragging = false;
                if (Math.abs(dy) >= mThreshold && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
