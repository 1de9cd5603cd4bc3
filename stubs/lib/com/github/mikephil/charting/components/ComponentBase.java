/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: what
 * every chart component keeps: its typeface; its other settings do nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    private Typeface typeface;

    /**
     * Ignored here; MPAndroidChart hides disabled components.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextSize(float textSize) {
    }
}
