// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets a chart shows, with their combined x and y ranges.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets)
            count += set.getEntries().size();
        return count;
    }

    /** Sets the value text size (in dp) of every data set. */
    public void setValueTextSize(float size) {
        for (T set : dataSets)
            set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets)
            set.setValueTextColor(color);
    }

    /** The smallest x of all entries, or 0 when there are none. */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets)
            for (Entry entry : set.getEntries())
                min = Math.min(min, entry.getX());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** The largest x of all entries, or 0 when there are none. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets)
            for (Entry entry : set.getEntries())
                max = Math.max(max, entry.getX());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /**
     * The smallest y of the sets scaled against the given axis, or of all sets when none is; 0 when
     * there are no entries.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : setsFor(axis))
            for (Entry entry : set.getEntries())
                min = Math.min(min, entry.getY());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /**
     * The largest y of the sets scaled against the given axis, or of all sets when none is; 0 when
     * there are no entries.
     */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : setsFor(axis))
            for (Entry entry : set.getEntries())
                max = Math.max(max, entry.getY());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private List<T> setsFor(YAxis.AxisDependency axis) {
        List<T> sets = new ArrayList<>();
        for (T set : dataSets)
            if (set.getAxisDependency() == axis)
                sets.add(set);
        return sets.isEmpty() ? dataSets : sets;
    }
}
