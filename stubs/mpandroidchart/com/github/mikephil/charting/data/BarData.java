// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The bar data sets of a combined chart and the width of a bar, in x-axis units.
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        for (IBarDataSet set : dataSets)
            addDataSet((BarDataSet) set);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
