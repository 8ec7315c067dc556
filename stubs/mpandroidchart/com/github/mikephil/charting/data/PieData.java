// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

/**
 * The one data set of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        addDataSet(dataSet);
    }
}
