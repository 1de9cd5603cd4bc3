/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a
 * series of bars; its label, colour and text settings do nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private List<BarEntry> values;

    /**
     * Keeps the list itself, so entries added to it later belong to the set.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    /**
     * Ignored here; bars always draw in one fixed colour.
     */
    public void setColor(int color) {
    }

    public void setHighLightColor(int color) {
    }
}
