/*
 * Replacement for com.github.mikephil.charting.components.XAxis
 * (MPAndroidChart, a chart library that no package registry serves). A chart is a renderer, so
 * this is a plain stand-in that keeps what it is given and draws nothing; written from its one
 * caller, TradingCenterFragment.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private XAxisPosition mPosition;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
