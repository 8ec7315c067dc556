// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.listener;

/**
 * Holds the kinds of gesture reported to an OnChartGestureListener. The charts here recognise only
 * a single tap.
 */
public final class ChartTouchListener {

    public enum ChartGesture {
        SINGLE_TAP
    }

    private ChartTouchListener() {
    }
}
