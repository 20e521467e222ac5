/*
 * Replacement for com.lcodecore.tkrefreshlayout.IHeaderView (a pull-to-refresh library no package
 * registry serves): the view TwinklingRefreshLayout shows while refreshing.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();
}
