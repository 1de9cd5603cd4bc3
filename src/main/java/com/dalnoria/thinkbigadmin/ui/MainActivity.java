package com.dalnoria.thinkbigadmin.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseFragmentActivity;
import com.dalnoria.thinkbigadmin.fragment.AnalyseFragment;
import com.dalnoria.thinkbigadmin.fragment.EnterRecordFragment;
import com.dalnoria.thinkbigadmin.fragment.InfoFragment;
import com.dalnoria.thinkbigadmin.fragment.TimeTableFragment;

/**
 * Home screen with four bottom tabs; a tab's fragment is added the first time it is chosen and
 * then only shown or hidden, so it keeps its state.
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Order must match the tabs array in onInitView, because both are indexed by the same tab
     * number.
     */
    private final Fragment[] fragments = {new TimeTableFragment(), new EnterRecordFragment(),
            new AnalyseFragment(), new InfoFragment()};
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int mIndex = -1;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView() {
        // Same order as fragments: time table, enter record, analyse, info.
        tabs = new TextView[]{findViewById(R.id.tab_time_table), findViewById(R.id.tab_enter_record),
                findViewById(R.id.tab_analyse), findViewById(R.id.tab_info)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
    }

    @Override
    protected void onInit() {
        showTab(0);
    }

    private void showTab(int index) {
        // Clicking the tab that is already shown does nothing.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIndex >= 0) {
            transaction.hide(fragments[mIndex]);
            tabs[mIndex].setSelected(false);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // commitNow, so isAdded is already true when the next tab click comes.
        transaction.commitNow();
        // Selection is moved only after the commit, so the highlighted tab always matches the
        // visible fragment.
        tabs[index].setSelected(true);
        mIndex = index;
    }
}
