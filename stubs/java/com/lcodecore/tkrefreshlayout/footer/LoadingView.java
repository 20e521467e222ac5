/*
 * Replacement for com.lcodecore.tkrefreshlayout.footer.LoadingView (a pull-to-refresh library no
 * package registry serves): a plain spinning progress indicator.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends ProgressBar implements IBottomView {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
