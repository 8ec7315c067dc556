// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Entries drawn as a line through their points, with a circle on each point. Widths and radii are
 * in dp. The fill setting is kept; the area under the line is not filled.
 */
public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = Color.DKGRAY;
    private boolean drawCircleHole = true;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }
}
