/*
 * Replacement for com.lcodecore.tkrefreshlayout.header.SinaRefreshView (a pull-to-refresh library
 * no package registry serves): a plain header, an arrow and a line of text.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final ImageView mArrowView;
    private final TextView mTextView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mArrowView = new ImageView(context);
        addView(mArrowView);
        mTextView = new TextView(context);
        // This stub sets one fixed text and never turns the arrow, whereas the library's header
        // changes both as the list is pulled.
        mTextView.setText("正在刷新...");
        addView(mTextView);
    }

    public void setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }
}
