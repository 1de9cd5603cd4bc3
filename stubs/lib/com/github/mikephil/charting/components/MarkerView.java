/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
 * view shown over a touched entry, inflated from the given layout.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Does nothing, as the chart draws no marker.
     */
    public void setChartView(BarChart chart) {
    }

    /**
     * Called with the touched entry; subclasses update their content and then call this, which
     * measures and lays out the marker at its wrapped size.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Where the marker's top left sits relative to the touched point.
     */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
