package com.dalnoria.thinkbigadmin.lyout;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the yearly chart's x index as its month: 0 gives "1月", 11 gives "12月".
 */
public class DayAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates, so 2.7 gives "3月"; indexes above 11 give "13月" and higher, so the
        // chart should keep to twelve entries.
        return ((int) value + 1) + "月";
    }
}
