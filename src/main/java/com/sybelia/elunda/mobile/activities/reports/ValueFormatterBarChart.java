/*
 * Formats bar chart axis values as whole amounts with digit grouping and a " Shs" suffix; for
 * example, 1234567.6f becomes "1,234,568 Shs".
 */
package com.sybelia.elunda.mobile.activities.reports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class ValueFormatterBarChart implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public ValueFormatterBarChart() {
        // The pattern keeps at least one integer digit and shows no decimals.
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " Shs";
    }
}
