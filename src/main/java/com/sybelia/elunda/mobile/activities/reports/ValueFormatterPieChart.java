/*
 * Formats pie chart slice values as whole-number percentages with a "%" suffix; the value is
 * printed as given, not multiplied by 100.
 */
package com.sybelia.elunda.mobile.activities.reports;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatterPieChart implements IValueFormatter {

    private DecimalFormat mFormat;

    public ValueFormatterPieChart() {
        // Rounding is half-even, so 37.5f prints "38%" and 12.5f prints "12%".
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + "%";
    }
}
