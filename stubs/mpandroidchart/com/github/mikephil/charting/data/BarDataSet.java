// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Entries drawn as bars from zero to their value, each in its colour.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Entries carry no icons in this stand-in, so there is nothing to draw either way. */
    public void setDrawIcons(boolean enabled) {
    }
}
