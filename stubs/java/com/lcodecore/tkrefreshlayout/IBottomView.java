/*
 * Replacement for com.lcodecore.tkrefreshlayout.IBottomView (a pull-to-refresh library no package
 * registry serves): the view TwinklingRefreshLayout shows while loading more.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();
}
