/*
 * Replacement for com.hjq.bar.OnTitleBarListener (a title-bar library no package registry
 * serves). Written from its callers in this project.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
