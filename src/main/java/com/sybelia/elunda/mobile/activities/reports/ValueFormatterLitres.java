/*
 * Formats chart data labels as whole litres with grouping separators and a " L" suffix; for
 * example, 2500.4f is shown as "2,500 L".
 */
package com.sybelia.elunda.mobile.activities.reports;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatterLitres implements IValueFormatter {

    private DecimalFormat mFormat;

    public ValueFormatterLitres() {
        // Fractions are rounded half-even by default, so 2.5f gives "2 L" and 3.5f gives "4 L".
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " L";
    }
}
