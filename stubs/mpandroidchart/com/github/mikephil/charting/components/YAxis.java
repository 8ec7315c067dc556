// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.components;

/**
 * A y axis, left or right of the data. Each data set is scaled against the axis it depends on.
 * The zero line setting is kept; no zero line is drawn. Limit lines cannot be added in this
 * stand-in, so the limit-line calls have nothing to act on.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}
