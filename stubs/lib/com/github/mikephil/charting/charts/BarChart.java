/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a bar
 * chart that keeps its data and marker, formats its labels and draws them plainly: one filled bar per
 * entry, scaled from the left axis's minimum to the largest value, with its x label under it (no
 * grid, legend, animation or touch).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final List<String> xLabels = new ArrayList<>();
    private final List<String> valueLabels = new ArrayList<>();
    private MarkerView marker;
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Drawing, gesture and animation settings do nothing, as the drawing is plain.

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Does nothing here, unlike MPAndroidChart, where animateY grows the bars over the given
     * milliseconds.
     */
    public void animateY(int durationMillis) {
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /**
     * Keeps the data and labels its entries: the x-axis formatter's getAxisLabel for each x, and
     * the left axis formatter's getFormattedValue for each value.
     */
    public void setData(BarData data) {
        this.data = data;
        xLabels.clear();
        valueLabels.clear();
        for (BarDataSet dataSet : data.getDataSets()) {
            for (BarEntry entry : dataSet.getValues()) {
                xLabels.add(xAxis.getValueFormatter().getAxisLabel(entry.getX(), xAxis));
                valueLabels.add(axisLeft.getValueFormatter().getFormattedValue(entry.getY()));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this draws nothing, while MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        for (BarDataSet dataSet : data.getDataSets()) {
            entries.addAll(dataSet.getValues());
        }
        float min = axisLeft.getAxisMinimum();
        float max = min;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        float bottom = getHeight() - paint.getFontSpacing();
        float slot = (float) getWidth() / entries.size();
        for (int i = 0; i < entries.size(); i++) {
            float height = max > min ? bottom * Math.max(0, entries.get(i).getY() - min) / (max - min) : 0;
            paint.setColor(Color.rgb(0x3F, 0x7F, 0xBF));
            canvas.drawRect(slot * i + slot / 4, bottom - height, slot * i + slot * 3 / 4, bottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(xLabels.get(i), slot * i + slot / 2, getHeight() - paint.descent(), paint);
        }
    }

    public BarData getData() {
        return data;
    }

    /**
     * The x labels made by the last setData, one per entry in data set order.
     */
    public List<String> getXLabels() {
        return xLabels;
    }

    /**
     * The value labels made by the last setData, one per entry in data set order.
     */
    public List<String> getValueLabels() {
        return valueLabels;
    }
}
