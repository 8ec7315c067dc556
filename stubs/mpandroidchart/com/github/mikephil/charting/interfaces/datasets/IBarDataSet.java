// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * The type the app gives its list of bar data sets. BarDataSet is the only implementation, and
 * BarData takes the sets as BarDataSets.
 */
public interface IBarDataSet {
}
