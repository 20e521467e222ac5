/*
 * Replacement for com.flyco.tablayout.listener.CustomTabEntity (a tab-bar library no package
 * registry serves in a Support Library form): one tab's title and icons.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
