/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: turns
 * chart values into label text; subclasses override what they need.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    /**
     * Text for a value label.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * Text for an axis label; axis may be null when called outside an axis, e.g. by a marker.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
