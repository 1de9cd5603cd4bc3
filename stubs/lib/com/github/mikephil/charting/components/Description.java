/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
 * chart's description; its text does nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Ignored here; MPAndroidChart draws this text.
     */
    public void setText(String text) {
    }
}
