/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
 * data sets of a bar chart; the bar width does nothing, as only plain bars are drawn.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Ignored here; MPAndroidChart sets bar width in x units.
     */
    public void setBarWidth(float width) {
    }
}
