/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the x
 * axis; its position does nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM here, of MPAndroidChart's five positions.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
