/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a y
 * axis; its position and top space do nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * This stub lacks MPAndroidChart's INSIDE_CHART.
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }
}
