// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

/**
 * The line data sets of a combined chart.
 */
public class LineData extends ChartData<LineDataSet> {
}
