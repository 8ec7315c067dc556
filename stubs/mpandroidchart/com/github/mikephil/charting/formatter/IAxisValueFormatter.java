// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns a position on an axis into its label text.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
