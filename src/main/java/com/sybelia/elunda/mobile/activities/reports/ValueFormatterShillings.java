/*
 * Formats chart data labels as whole shillings with digit grouping and a " Shs" suffix. The output
 * matches ValueFormatterBarChart, but this applies to entry values instead of axis values.
 */
package com.sybelia.elunda.mobile.activities.reports;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatterShillings implements IValueFormatter {

    private DecimalFormat mFormat;

    public ValueFormatterShillings() {
        // Rounding is half-even, so 45999.5f becomes "46,000 Shs".
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " Shs";
    }
}
