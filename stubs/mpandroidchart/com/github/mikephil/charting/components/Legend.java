// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * Legend settings. The chart draws the legend as centred rows below the data, or as a column to
 * the right of it for LegendPosition.RIGHT_OF_CHART. The entries are the custom ones if set, else
 * one per data set. The alignment, orientation and draw-inside settings are kept; rows below the
 * chart are what they describe.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE,
        LINE
    }

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendForm form = LegendForm.SQUARE;
    /** Null places the legend below the chart. */
    private LegendPosition position;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private boolean wordWrapEnabled;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    /** Null builds the entries from the data sets. */
    private List<LegendEntry> custom;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    /** Space between entries on a row, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Extra space between rows, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setCustom(List<LegendEntry> entries) {
        custom = entries;
    }

    public List<LegendEntry> getCustom() {
        return custom;
    }
}
