/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a y
 * axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return labelPosition;
    }

    /**
     * Does nothing, as nothing is drawn.
     */
    public void setSpaceTop(float percent) {
    }
}
