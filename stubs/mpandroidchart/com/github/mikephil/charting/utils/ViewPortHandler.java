// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The area of a chart view, in pixels, that the data is drawn in (the view less its padding,
 * legend, description and axis labels).
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
