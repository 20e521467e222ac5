/*
 * Replacement for com.github.mikephil.charting.data.LineData
 * (MPAndroidChart, a chart library that no package registry serves). A chart is a renderer, so
 * this is a plain stand-in that keeps what it is given and draws nothing; written from its one
 * caller, TradingCenterFragment.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /**
     * Nothing is cached from the data sets, so there is nothing to recompute.
     */
    public void notifyDataChanged() {
    }
}
