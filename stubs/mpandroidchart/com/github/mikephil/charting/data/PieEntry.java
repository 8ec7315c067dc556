// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

/**
 * A pie slice's value and label, with any object the app attaches to it. Slices have no x
 * position, so getX() is 0; the slice's place is its index in the data set.
 */
public class PieEntry extends Entry {

    private final String label;
    private final Object data;

    public PieEntry(float value, Object data) {
        this(value, null, data);
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value);
        this.label = label;
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
