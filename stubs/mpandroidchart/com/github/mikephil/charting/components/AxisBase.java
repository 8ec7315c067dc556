// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Settings shared by the x and y axes. The range comes from the data (see calculate) unless the app
 * sets an end with setAxisMinimum or setAxisMaximum.
 */
public abstract class AxisBase extends ComponentBase {

    /** Prints the value with up to two decimals. */
    private static final IAxisValueFormatter DEFAULT_FORMATTER = new IAxisValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return format.format(value);
        }
    };

    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private float axisMinimum;
    private float axisMaximum = 1f;
    private boolean customAxisMinimum;
    private boolean customAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set by the app, or the default one. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    /** The step between labels, in axis units. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Draws the grid lines dashed: lineLength and spaceLength in pixels, phase as the dash offset. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setAxisMinimum(float min) {
        customAxisMinimum = true;
        axisMinimum = min;
    }

    /** The older name of setAxisMinimum. */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaximum(float max) {
        customAxisMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data; an end the app has set is kept. */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMinimum)
            axisMinimum = dataMin;
        if (!customAxisMaximum)
            axisMaximum = dataMax;
    }
}
