/*
 * Replacement for com.github.mikephil.charting.components.AxisBase
 * (MPAndroidChart, a chart library that no package registry serves). A chart is a renderer, so
 * this is a plain stand-in that keeps what it is given and draws nothing; written from its one
 * caller, TradingCenterFragment.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private float mAxisMaximum;
    private float mAxisMinimum;
    private IndexAxisValueFormatter mValueFormatter;
    private int mLabelCount;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /**
     * Styling only: nothing is drawn.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }
}
