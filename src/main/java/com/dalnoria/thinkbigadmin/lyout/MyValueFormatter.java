/*
 * Formats chart values and axis labels with a fixed decimal pattern chosen once in the
 * constructor, appending a unit suffix to point values and to positive Y-axis labels.
 */
package com.dalnoria.thinkbigadmin.lyout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Appends a unit suffix to chart values; passing page 1 gives two decimals, any other value gives
 * whole numbers.
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    private String suffix;
    public MyValueFormatter(String suffix, int page) {
        // For example, 1234.5 becomes "1,234.50" with page 1 and "1,234" with any other page,
        // before the suffix is added.
        if (page==1) {
            mFormat = new DecimalFormat("###,###,###,##0.00");
        }else {
            mFormat = new DecimalFormat("###,###,###,##0");
        }
        this.suffix=suffix;
    }

    @Override
    public String getFormattedValue(float value) {

        return mFormat.format(value)+suffix;
    }


    /**
     * 此函数 只显示表格X Y轴的数值
     */
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // X-axis labels never get the suffix; Y-axis labels get it only above zero, so the zero
        // gridline reads "0" without a unit.
        if (axis instanceof XAxis) {
        return mFormat.format(value);

        }else if (value>0){
            return mFormat.format(value)+suffix;

        }else {
            return mFormat.format(value);

        }
    }
}
