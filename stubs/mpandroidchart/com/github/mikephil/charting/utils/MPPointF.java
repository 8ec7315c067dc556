// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.utils;

/**
 * A point in view pixels.
 */
public class MPPointF {

    public float x;
    public float y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /**
     * Points are not pooled in this stand-in, so there is nothing to give back.
     */
    public static void recycleInstance(MPPointF instance) {
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
