/*
 * Replacement for com.flyco.tablayout.listener.OnTabSelectListener (a tab-bar library no package
 * registry serves in a Support Library form): told when a tab is clicked.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /**
     * Another tab was clicked and is now the current one.
     */
    void onTabSelect(int position);

    /**
     * The current tab was clicked again.
     */
    void onTabReselect(int position);
}
