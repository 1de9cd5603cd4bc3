/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
 * chart's legend; its layout settings do nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only BOTTOM here; MPAndroidChart also has TOP and CENTER.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        SQUARE
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }
}
