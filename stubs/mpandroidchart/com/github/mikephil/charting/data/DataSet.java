// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled list of entries with the settings used to draw them: colours (used in turn, entry by
 * entry), the value text and its formatter, and the y axis the set is scaled against.
 */
public abstract class DataSet<T extends Entry> {

    /** Prints the value with up to one decimal. */
    private static final IValueFormatter DEFAULT_FORMATTER = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    };

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.DKGRAY));
    private IValueFormatter valueFormatter;
    /** In dp. */
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors)
            this.colors.add(color);
    }

    /** The colour for the entry at index, going round the colours when there are fewer of them. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set by the app, or the default one. */
    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
