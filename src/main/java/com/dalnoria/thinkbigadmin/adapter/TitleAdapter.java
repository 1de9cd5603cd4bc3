/*
 * Shows a list of DayTableBean entries as day titles: the constructor gives BaseRAdapter the
 * item_title_day layout and the initial list, and onBind fills each row from its bean.
 */
package com.dalnoria.thinkbigadmin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.bean.DayTableBean;
import com.dalnoria.thinkbigadmin.radapter.BaseRAdapter;
import com.dalnoria.thinkbigadmin.radapter.BaseRHolder;

import java.util.List;

public class TitleAdapter extends BaseRAdapter<DayTableBean> {

    public TitleAdapter(Context context, List<DayTableBean> data) {
        super(context, R.layout.item_title_day);
        addData(data);
    }

    @Override
    protected void onBind(BaseRHolder baseRHolder, DayTableBean data, int position) {
        ((TextView) baseRHolder.getView(R.id.day_text)).setText(data.getTime());
        ((TextView) baseRHolder.getView(R.id.week_text)).setText(data.getWeek());
        // The row's selected state follows getCheck, so a changed check only shows once the row is
        // bound again.
        baseRHolder.getView(R.id._layout).setSelected(data.getCheck());
    }
}
