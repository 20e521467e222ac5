/*
 * Replacement for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (a pull-to-refresh library
 * no package registry serves): callers override the two callbacks they need.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * Pulled down at the top of the list.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * Pulled up at the end of the list.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
