package com.dalnoria.thinkbigadmin.lyout;

import android.content.Context;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Chart marker showing the x label plus a total; page 1 means an HK$ amount, 0 a count in 個, and
 * anything else a count in 單.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;

    String unit = "";

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter,int page) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        if (page==1){
            unit="總金額：HK$";
            // This pattern shows no integer digit for values under 1, so 0.5 becomes ".50".
            format = new DecimalFormat("###,###,###.00");
        }else {
            unit="總數：";
            if (page==0){
                format = new DecimalFormat("###,###,###個");

            }else {
                format = new DecimalFormat("###,###,###單");

            }

        }

    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

     // Zero is written as "0" explicitly because these patterns would otherwise render it without
     // an integer digit.
     String    format1 =  e.getY() == 0 ? "0"
                :
                format.format(e.getY());

        // The axis argument is passed as null, so the formatter has to accept a null axis;
        // MyValueFormatter treats it as non-X.
        tvContent.setText(String.format("%s, "+unit+"%s", xAxisValueFormatter.getAxisLabel(e.getX(), null),
                format1));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and places it 10 px above the touched point.
        return new MPPointF(-(getWidth() / 2), -(getHeight() + 10));
    }
}
