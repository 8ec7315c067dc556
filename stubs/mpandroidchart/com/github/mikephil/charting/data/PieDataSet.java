// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Entries drawn as pie slices, each in its colour, with the values inside the slices. Sizes are in
 * dp. The value-line settings are kept; with the values inside the slices no value lines are drawn.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = 12f;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private float valueLinePart1OffsetPercentage;
    private float valueLinePart1Length;
    private float valueLinePart2Length;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** The gap between neighbouring slices. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a selected slice is drawn out from the centre. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Where entry labels go. */
    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }
}
