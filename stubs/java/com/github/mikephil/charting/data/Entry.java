/*
 * Replacement for com.github.mikephil.charting.data.Entry
 * (MPAndroidChart, a chart library that no package registry serves). A chart is a renderer, so
 * this is a plain stand-in that keeps what it is given and draws nothing; written from its one
 * caller, TradingCenterFragment.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }
}
