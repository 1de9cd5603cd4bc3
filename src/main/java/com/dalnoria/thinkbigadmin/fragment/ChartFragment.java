/*
 * Draws one bar chart from a list of number strings passed in through fragment arguments. instance
 * stores the list and page number in the arguments, and onInit reads them back, styles the chart
 * in initView, then builds the bars in updateData from the floats toValues parses. The x axis
 * labels and the tap marker share one day formatter, and the marker also receives the page number.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseFragment;
import com.dalnoria.thinkbigadmin.lyout.DayAxisValueFormatter;
import com.dalnoria.thinkbigadmin.lyout.MyValueFormatter;
import com.dalnoria.thinkbigadmin.lyout.XYMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * One bar chart page; page picks the value format used by the axis and the marker.
 */
public class ChartFragment extends BaseFragment {
    @BindView(R.id.chart1)
    BarChart barChart;
    /**
     * The data set and data are rebuilt on each updateData call; barEntries is the list the data
     * set holds.
     */
    BarDataSet barDataSet;
    BarData barData;
    private int page;
    ArrayList<BarEntry> barEntries;
    /**
     * Light font loaded from the app's assets and applied to the x axis and both y axes.
     */
    protected Typeface tfLight;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }


    /**
     * The list goes in under "data" and the page under "dex", the same keys onInit reads.
     */
    public static ChartFragment instance(ArrayList<String> arrayList, int page) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putInt("dex",page);
        args.putStringArrayList("data", arrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Throws if the "data" argument is missing, since toValues reads its size.
        ArrayList<String> strings = getArguments().getStringArrayList("data");
        page = getArguments().getInt("dex",0);
        // createFromAsset throws if the font file is missing from the assets, and then the chart
        // is never drawn.
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        // The chart is styled before data is set, so the first draw already uses these settings.
        initView();
        updateData(toValues(strings));
    }

    private void initView() {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // When more than 12 values are visible, the chart stops drawing value labels on the bars.
        barChart.setMaxVisibleValueCount(12);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        Description description = barChart.getDescription();
        description.setEnabled(false);
        description.setText("");
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter();
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x steps, matching bars placed at 0, 1, 2 and so on.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        MyValueFormatter left = new MyValueFormatter("",page);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setTextSize(15f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(left);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        // The right axis is hidden, so its settings take effect only if it is enabled later.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTypeface(tfLight);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(left);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(1f);
        rightAxis.setDrawGridLines(false);
        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
        // The marker shown on tap formats x with the same formatter as the axis.
        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter,page);
        mv.setChartView(barChart);
        barChart.setMarker(mv);
    }

    /**
     * Strips commas before parsing, so "1,234.5" becomes 1234.5; text that is still not a number
     * throws NumberFormatException.
     */
    private ArrayList<Float> toValues(ArrayList<String> arrayList) {
        ArrayList<Float> values = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            values.add(Float.parseFloat(arrayList.get(i).replace(",", "")));
        }
        return values;
    }

    /**
     * Each value becomes a bar at x equal to its index, e.g. [3, 7] gives bars at x 0 and 1 with
     * heights 3 and 7.
     */
    private void updateData(ArrayList<Float> arrayList) {
        barEntries = new ArrayList<>();
        barDataSet = new BarDataSet(barEntries, "");
        for (int i = 0; i < arrayList.size(); i++) {
            barEntries.add(new BarEntry(i, arrayList.get(i)));
        }
        barDataSet.setValues(barEntries);
        barDataSet.setValueTextSize(16);
        barDataSet.setValueTextColor(getActivity().getResources().getColor(R.color.color_bar));
        barDataSet.setColor(getActivity().getResources().getColor(R.color.color_bar));
        barDataSet.setHighLightColor(getActivity().getResources().getColor(R.color.color_bar_deep));
        barData = new BarData(barDataSet);
        // Bars take half of each one-unit x step, leaving gaps between them.
        barData.setBarWidth(.5f);
        barChart.setData(barData);
        // The range is taken from the data's x axis, so it is set once the data is in.
        barChart.setVisibleXRangeMaximum(12);
        barChart.invalidate();
        // Bars grow upward over 1.5 seconds, and the animation redraws the chart as it runs.
        barChart.animateY(1500);
    }
}
