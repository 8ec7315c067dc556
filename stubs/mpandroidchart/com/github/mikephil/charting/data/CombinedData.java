// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

/**
 * The line data and bar data of a combined chart. Either may be null. The data sets of both, lines
 * first, form this data's list of sets, so a data set index counts across both.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        barData = data;
        collectDataSets();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void collectDataSets() {
        dataSets.clear();
        if (lineData != null)
            dataSets.addAll(lineData.getDataSets());
        if (barData != null)
            dataSets.addAll(barData.getDataSets());
    }
}
