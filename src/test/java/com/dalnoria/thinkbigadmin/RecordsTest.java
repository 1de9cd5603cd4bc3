/*
 * Drives the sign-up records tab, the yearly analysis tab and the visit records screen against the
 * server's seed data. Each test logs in, builds an activity and waits on adapter counts, because
 * the replies arrive asynchronously. The lists page by 20, so the row totals below trace the
 * paging. layOut and waitRows give RecyclerViews a fixed size, because rows exist as children only
 * after measure and layout. pickDate and the chart helpers reach into the latest dialog and the
 * pager's child fragments.
 */
package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.dialog.CommonSelectDialog;
import com.dalnoria.thinkbigadmin.fragment.ChartFragment;
import com.dalnoria.thinkbigadmin.fragment.EnterRecordFragment;
import com.dalnoria.thinkbigadmin.ui.MainActivity;
import com.dalnoria.thinkbigadmin.ui.VisitView;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sign-up records, the yearly analysis and the visit records, against the server's seed. */
public class RecordsTest extends AppTestCase {

    /**
     * Matches the date text the screen shows, e.g. 3 March 2019 reads "03/03/2019".
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Logs in, opens the main screen and the bottom tab; returns the main screen. */
    private static MainActivity openTab(int tab) {
        // Logging in before the activity is built lets MainActivity find the stored user when it
        // loads its first data.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        return main;
    }

    private static View recordsView(MainActivity main) {
        // Searches all fragments rather than taking a fixed index, since the records fragment sits
        // among the other tabs' fragments. It fails with a message instead of a null view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterRecordFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no records fragment");
    }

    private static void layOut(View v) {
        // Exact 480 x 800 specs give the list a real size; without a layout pass getChildAt
        // returns null even when the adapter has items.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static void waitRows(RecyclerView list, int rows) {
        // Waits on the adapter's count, which changes as soon as data arrives. The layout
        // afterwards makes the children match that data.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        layOut(list);
    }

    /** Scrolls the list to its end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        layOut(list);
        // 100000 px is far past any content height here, so the list always reaches its last row.
        list.scrollBy(0, 100000);
    }

    /** Picks the day in the open date picker, or clears it when day is null. */
    private static void pickDate(View row, LocalDate day) {
        row.performClick();
        // The row's click shows a DatePickerDialog, which Robolectric records as the latest
        // dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (day == null) {
            picker.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        } else {
            // DatePicker months run from 0, while LocalDate's run from 1; e.g. March is 3 in
            // LocalDate and 2 here.
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void signUpRecordsLoadAndPage() {
        View root = recordsView(openTab(R.id.tab_enter_record));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Paging traced: a first page of 20, a second of 20 (40), then a third with a single row
        // (41). A page shorter than 20 ends the loading.
        waitRows(list, 20);
        assertTrue(text(list.getChildAt(0), R.id.tv_remark).endsWith(" 已報名"));
        scrollToEnd(list);
        waitRows(list, 40);
        scrollToEnd(list);
        waitRows(list, 41);
        scrollToEnd(list); // a short page was the last: no more loading
        assertEquals(View.GONE, root.findViewById(R.id.footer).getVisibility());
        assertEquals(41, list.getAdapter().getItemCount());

        // A sign-up date empties the list at once, so scrolling before the reload comes is safe.
        pickDate(root.findViewById(R.id.layout_submit), LocalDate.now().minusDays(2));
        // Runs main-looper tasks one at a time and stops as soon as the list is empty, for at most
        // 20 tasks. This reaches the picker's callback without also handling the server's reply,
        // which idle() would do.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the picker's callback, not the reply
        }
        // The scroll happens while the list is empty and the reload is still pending; the 2 rows
        // of that date must then arrive.
        list.scrollBy(0, -300);
        waitRows(list, 2);
    }

    @Test
    public void signUpRecordFiltersReloadFromPageOne() {
        View root = recordsView(openTab(R.id.tab_enter_record));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitRows(list, 20);
        scrollToEnd(list);
        // Two pages are loaded first, so the type filter must restart at page one: it shows 18
        // rows, not 18 added to the 40 already there.
        waitRows(list, 40);

        root.findViewById(R.id.layout_type).performClick();
        // The type list is fetched before the dialog shows, so the test waits for the dialog
        // instead of reading it at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonSelectDialog);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        layOut(types);
        // Index 0 is the entry for all types, so the seed's own types begin at index 1.
        assertEquals("全部類型", text(types.getChildAt(0), R.id.tv_content));
        assertEquals("工作坊", text(types.getChildAt(2), R.id.tv_content));
        types.getChildAt(2).performClick();
        waitRows(list, 18);
        assertEquals("工作坊", text(root, R.id.tv_type));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Filters combine: the chosen type plus yesterday's activity date leaves 6 rows, and
        // adding a sign-up date the day before leaves 1. Clearing each filter in turn goes back to
        // 6 and then 18, and each label returns to its placeholder text.
        pickDate(root.findViewById(R.id.layout_date), yesterday);
        waitRows(list, 6);
        assertEquals(yesterday.format(DMY), text(root, R.id.tv_date));
        assertEquals("水彩畫工作坊", text(list.getChildAt(0), R.id.tv_title));

        pickDate(root.findViewById(R.id.layout_submit), yesterday.minusDays(1));
        waitRows(list, 1);
        assertEquals("王家豪", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(yesterday.minusDays(1).format(DMY), text(root, R.id.tv_submit));
        pickDate(root.findViewById(R.id.layout_submit), null);
        waitRows(list, 6);
        assertEquals("報名日期", text(root, R.id.tv_submit));
        pickDate(root.findViewById(R.id.layout_date), null);
        waitRows(list, 18);
        assertEquals("活動日期", text(root, R.id.tv_date));

        ((EditText) root.findViewById(R.id.et_search)).setText("陳大文");
        waitRows(list, 2);
        assertEquals("陳大文", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void signUpRecordsShowEmptyTextAndRefusal() {
        View root = recordsView(openTab(R.id.tab_enter_record));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitRows(list, 20);
        EditText search = root.findViewById(R.id.et_search);
        search.setText("沒有這個人");
        // A search with no match shows the empty text and hides the list.
        waitUntil(() -> root.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        UserBean user = UserUtil.getUserBean();
        // The stored token is replaced and saved, so the next reload, started by clearing the
        // search, is refused. The refusal toast shows and the empty text stays visible.
        user.setTocken("expired");
        UserUtil.setUserBean(user);
        search.setText("");
        waitForToast("登入已失效，請重新登入");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void analysisShowsTheYearInThreeChartsWithTabs() {
        MainActivity main = openTab(R.id.tab_analyse);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager gets its 3 pages only after the year's data arrives.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        BarChart[] charts = new BarChart[3];
        // Laying out the whole window makes the pager create the page views; collectCharts keeps
        // only pages whose view exists.
        layOut(main.getWindow().getDecorView());
        collectCharts(main, charts);
        View signed = main.findViewById(R.id.signed_layout);
        View come = main.findViewById(R.id.come_layout);
        assertTrue(signed.isSelected());

        come.performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertTrue(come.isSelected());
        assertFalse(signed.isSelected());
        // Setting the page directly selects neither tab, and the third page's chart exists only
        // after the next layout, so the charts are collected again.
        pager.setCurrentItem(2);
        assertFalse(come.isSelected() || signed.isSelected());
        layOut(main.getWindow().getDecorView());
        collectCharts(main, charts);
        signed.performClick();
        waitUntil(() -> pager.getCurrentItem() == 0 && signed.isSelected());

        // 2019: March, July and November sign-ups (activities 109, 110, 111).
        assertLabels(charts[0], "0", "3", "4", "2");
        assertLabels(charts[1], "0.00", "360.00", "1,520.00", "300.00");
        assertLabels(charts[2], "0", "3", "4", "2");
        // Bar index 2 is March, 6 is July and 10 is November, matching the label positions that
        // assertLabels reads.
        assertEquals("3月, 總數：3個", marker(charts[0], 2));
        assertEquals("7月, 總金額：HK$1,520.00", marker(charts[1], 6));
        assertEquals("11月, 總數：2單", marker(charts[2], 10));
        // Non-null typefaces show that the chart code set a font on the X axis and the left axis.
        assertNotNull(charts[0].getXAxis().getTypeface());
        assertNotNull(charts[1].getAxisLeft().getTypeface());
    }

    /** Keeps the chart of each page whose view is there now, by its page index. */
    private static void collectCharts(MainActivity main, BarChart[] charts) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The charts live in child fragments of the analysis tab. Their "dex" argument is the
            // page index, which places each chart at the same slot of the array.
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof ChartFragment && f.getView() != null) {
                    charts[f.getArguments().getInt("dex")] = f.getView().findViewById(R.id.chart1);
                }
            }
        }
    }

    private static void assertLabels(BarChart chart, String january, String march, String july, String november) {
        List<String> months = new ArrayList<>();
        // The X labels must be all twelve months in order, built here as 1月 to 12月.
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        assertEquals(months, chart.getXLabels());
        List<String> values = chart.getValueLabels();
        // Only indexes 0, 2, 6 and 10 (January, March, July, November) are compared, the months
        // the seed fills plus one empty month.
        assertEquals(Arrays.asList(january, march, july, november),
                Arrays.asList(values.get(0), values.get(2), values.get(6), values.get(10)));
    }

    /** The marker's text when the bar of that month index is touched. */
    private static String marker(BarChart chart, int month) {
        // Feeds the marker the first data set's entry at that index with no highlight, then reads
        // the text the marker put in its own view.
        chart.getMarker().refreshContent(chart.getData().getDataSets().get(0).getValues().get(month), null);
        return text(chart.getMarker(), R.id.tvContent);
    }

    @Test
    public void visitRecordsLoadAndPage() {
        // Visit records page the same way: 20 rows, then a short page of 7 makes 27.
        logIn();
        VisitView visit = Robolectric.buildActivity(VisitView.class).setup().get();
        RecyclerView list = visit.findViewById(R.id.recycler_view);
        waitRows(list, 20);
        assertEquals("王家豪", text(list.getChildAt(0), R.id.tv_name));
        // The seed's first visit is today at 00:25, so the expected text is built from today's
        // date.
        assertEquals(LocalDate.now().format(DMY) + " 00:25", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("全日開放日", text(list.getChildAt(0), R.id.tv_event));
        scrollToEnd(list);
        waitRows(list, 27);
    }
}
