/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
 * touched entry of a chart, handed to MarkerView.refreshContent.
 */
package com.github.mikephil.charting.highlight;

/**
 * Empty here; MPAndroidChart's holds x, y and data set index.
 */
public class Highlight {
}
