/*
 * Robolectric tests that drive the activity screens as a logged-in user. Most tests reach an
 * activity's details through its timetable row in MainActivity, then open the copy, change or
 * one-key sign-up form from there; the add test opens AddActivity from MainActivity directly. Each
 * screen is built from the intent the previous one started. Helpers click and then idle the main
 * looper so posted work runs, and they lay out RecyclerViews so their rows exist as child views.
 * They also read a private field by reflection to tell when a form has loaded. Dates derive from
 * today so expectations match the screens' dd/MM/yyyy text and weekday label.
 */
package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnoria.thinkbigadmin.dialog.CustomeListCleanDialog;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.ui.AddActivity;
import com.dalnoria.thinkbigadmin.ui.CancelActivity;
import com.dalnoria.thinkbigadmin.ui.CopyActivity;
import com.dalnoria.thinkbigadmin.ui.LessonDetailsView;
import com.dalnoria.thinkbigadmin.ui.MainActivity;
import com.dalnoria.thinkbigadmin.ui.OneKeyActivity;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Add, copy, change, stop and re-enable activities; one-key sign-up. */
public class ActivitiesTest extends AppTestCase {

    /**
     * TODAY is read once when the class loads, so every test builds its dates from the same day.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final LocalDate TODAY = LocalDate.now();

    private static String week(LocalDate d) {
        // getValue runs from 1 for Monday to 7 for Sunday, picking index 0 to 6 of the seven
        // characters; a Wednesday gives 3, so index 2.
        return "週" + "一二三四五六天".charAt(d.getDayOfWeek().getValue() - 1);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void click(View v) {
        v.performClick();
        // Idles the main looper so that work the click posted, such as a dialog or a list update,
        // has run before views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static RecyclerView layout(RecyclerView r) {
        // A RecyclerView attaches row views only after measure and layout; an exact 480 by 10000
        // size leaves room for many rows.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 10000);
        return r;
    }

    /** The laid-out row of the list whose text view nameId shows name, or null. */
    private static View row(RecyclerView r, int nameId, String name) {
        layout(r);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (text(r.getChildAt(i), nameId).equals(name)) {
                return r.getChildAt(i);
            }
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones; a missing name throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Builds the screen that from started last, of that class. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Polls until from has started something, since the start can happen after the triggering
        // click returns.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void pickDate(Activity a, int id, LocalDate d) {
        // Pass id 0 when the date dialog is already showing because the caller clicked its own
        // view first.
        if (id != 0) {
            click(a, id);
        }
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so March (3) is passed as 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // Confirming through the positive button delivers the date to the screen the way a user's
        // OK would.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static MainActivity main() {
        logIn();
        // logIn runs before the screen is built, so MainActivity starts with a stored user.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView timetable(MainActivity m) {
        return m.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
    }

    /** Opens the activity's details from its row in the timetable. */
    private static LessonDetailsView lesson(String name) {
        MainActivity m = main();
        // The row is awaited after all_layout is clicked, because the list fills only after the
        // screen is built.
        click(m, R.id.all_layout);
        RecyclerView list = timetable(m);
        waitUntil(() -> row(list, R.id.title_name_text, name) != null);
        click(row(list, R.id.title_name_text, name));
        return open(m, LessonDetailsView.class);
    }

    /** Opens the change form from the details and waits until it is filled, category id included. */
    private static CancelActivity change(LessonDetailsView lesson) {
        click(lesson, R.id.layout_change);
        CancelActivity change = open(lesson, CancelActivity.class);
        waitUntil(() -> field(change, "categoryid") != null);
        return change;
    }

    @Test
    public void addsAnActivityThatShowsInTheTimetableOnItsDay() {
        MainActivity m = main();
        click(m, R.id.img_add);
        AddActivity add = open(m, AddActivity.class);
        // Confirming the empty form must show the name prompt and keep the screen open.
        click(add, R.id.btn_confirm);
        waitForToast("請輸入活動名稱");
        assertFalse(add.isFinishing());

        LocalDate day = TODAY.plusDays(2);
        type(add, R.id.et_remark, "攝影入門");
        click(add, R.id.tv_current_date);
        ViewGroup content = add.findViewById(android.R.id.content);
        // The category list appears as a view added last to the content frame, not as a Dialog, so
        // the test waits for that child type.
        waitUntil(() -> content.getChildAt(content.getChildCount() - 1) instanceof CustomeListCleanDialog);
        View popup = content.getChildAt(content.getChildCount() - 1);
        // The category row is found in the popup's own list and picked by clicking its text.
        // tv_confirm then puts the choice into tv_current_date, as the next assert checks.
        click(row(popup.findViewById(R.id.recyclerview), R.id.tv_content, "工作坊").findViewById(R.id.tv_content));
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals("工作坊", text(add, R.id.tv_current_date));
        pickDate(add, R.id.et_data, day);
        // Picking a date fills both the dd/MM/yyyy field and the separate weekday field.
        assertEquals(DMY.format(day) + week(day), text(add, R.id.et_data) + text(add, R.id.week_edt));
        pickTime(add, R.id.et_time, 9, 5);
        pickTime(add, R.id.et_time2, 11, 30);
        assertEquals("09:05-11:30", text(add, R.id.et_time) + "-" + text(add, R.id.et_time2));
        // et_dataend is set to the day before the activity's own date, with an 18:00 time.
        pickDate(add, R.id.et_dataend, day.minusDays(1));
        pickTime(add, R.id.et_timeend, 18, 0);
        assertEquals(DMY.format(day.minusDays(1)) + week(day.minusDays(1)) + "18:00",
                text(add, R.id.et_dataend) + text(add, R.id.weekend_edt) + text(add, R.id.et_timeend));
        type(add, R.id.et_people, "20");
        // With every field filled, the same button now sends the form; success shows a toast and
        // finishes AddActivity.
        click(add, R.id.btn_confirm);
        waitForToast("新增活動成功");
        assertTrue(add.isFinishing());

        // right_layout opens a date dialog on MainActivity, so pickDate gets id 0 and confirms the
        // dialog directly.
        click(m, R.id.right_layout);
        pickDate(m, 0, day);
        RecyclerView list = timetable(m);
        // Exactly one entry is expected on that day, and it must be the new one.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, R.id.title_name_text, "攝影入門") != null);
        assertEquals(DMY.format(day) + " " + week(day) + " 09:05-11:30",
                text(row(list, R.id.title_name_text, "攝影入門"), R.id.time_text));
    }

    @Test
    public void copiesAnActivityWithItsCategory() {
        LessonDetailsView lesson = lesson("親子烘焙班");
        click(lesson, R.id.layout_copy);
        CopyActivity copy = open(lesson, CopyActivity.class);
        // A categoryid of 3 on the copy shows that the copied form has loaded.
        waitUntil(() -> "3".equals(field(copy, "categoryid")));
        LocalDate day = TODAY.plusDays(1);
        // Expected prefill: category, name, tomorrow's date with its weekday, 10:00 to 12:00,
        // et_dataend today at 18:00, and 10 people.
        assertEquals("親子活動 親子烘焙班 " + DMY.format(day) + week(day) + " 10:00~12:00 " + DMY.format(TODAY) + " 18:00 10",
                text(copy, R.id.tv_current_date) + " " + text(copy, R.id.et_remark) + " " + text(copy, R.id.et_data) + text(copy, R.id.week_edt)
                        + " " + text(copy, R.id.et_time) + "~" + text(copy, R.id.et_time2) + " " + text(copy, R.id.et_dataend)
                        + " " + text(copy, R.id.et_timeend) + " " + text(copy, R.id.et_people));
        // Moving et_dataend to tomorrow must update its weekday label to match.
        pickDate(copy, R.id.et_dataend, day);
        assertEquals(week(day), text(copy, R.id.weekend_edt));
        click(copy, R.id.btn_confirm);
        waitForToast("新增活動成功");
        assertTrue(copy.isFinishing());
        // Queries the API directly with day.toString(), which is yyyy-MM-dd, plus category 3 and
        // the name. Two entries mean the copy joined the activity already on that day.
        assertEquals(2, HttpUtil.getInstance().create(ApiService.class).getHome(UrlUtil.getCommonParams(),
                day.toString(), "all", 1, "3", "0", "親子烘焙班").blockingFirst().getList().size());
    }

    @Test
    public void changesStopsAndReenablesAnActivity() {
        LessonDetailsView lesson = lesson("親子烘焙班");
        CancelActivity change = change(lesson);
        // The button label tells the state: 取消活動 now, 啟用活動 after stopping.
        assertEquals("親子烘焙班 取消活動", text(change, R.id.et_remark) + " " + text(change, R.id.btn_cancel));
        assertEquals(week(TODAY.plusDays(1)), text(change, R.id.week_edt));
        type(change, R.id.et_remark, "親子烘焙班（加開）");
        pickTime(change, R.id.et_time2, 12, 30);
        click(change, R.id.btn_confirm);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        // Reopening from the same details screen must show the saved name and the new end time.
        change = change(lesson);
        assertEquals("親子烘焙班（加開） 12:30", text(change, R.id.et_remark) + " " + text(change, R.id.et_time2));
        // The same btn_cancel stops the activity; on a fresh form it then re-enables it, each time
        // with its own toast.
        click(change, R.id.btn_cancel);
        waitForToast("停用成功");
        assertTrue(change.isFinishing());
        change = change(lesson);
        assertEquals("啟用活動", text(change, R.id.btn_cancel));
        click(change, R.id.btn_cancel);
        waitForToast("啟用成功");
        assertEquals("取消活動", text(change(lesson), R.id.btn_cancel));

        // startHome starts CancelActivity from the given activity, which is checked through the
        // started intent.
        CancelActivity.startHome(lesson);
        assertEquals(CancelActivity.class.getName(), nextStarted(lesson).getComponent().getClassName());
    }

    @Test
    public void signsUpTheTickedCustomersInOneGo() {
        LessonDetailsView lesson = lesson("全日開放日");
        click(lesson, R.id.layout_apply);
        OneKeyActivity one = open(lesson, OneKeyActivity.class);
        // Waiting on group C's header, which shows 3 not yet signed up, means the group counts
        // have loaded.
        waitUntil(() -> text(one, R.id.tv_content_c).equals("57（未報名3人）"));
        assertEquals("1G（未報名2人） 2W（未報名3人）", text(one, R.id.tv_content_a) + " " + text(one, R.id.tv_content_b));
        // The count label is looked up inside the bar that holds tv_view.
        View bar = (View) one.findViewById(R.id.tv_view).getParent();
        // Confirming with nobody ticked must be refused with a toast.
        click(one, R.id.tv_confirm);
        waitForToast("請選擇報名人員");

        RecyclerView groupA = one.findViewById(R.id.recycler_a);
        click(one, R.id.tv_content_a);
        // Tapping a group header toggles its list between visible and GONE.
        assertEquals(View.VISIBLE, groupA.getVisibility());
        click(row(groupA, R.id.tv_name, "劉嘉欣"));
        assertEquals("已選 1 人", text(bar, R.id.tv_count));
        click(one, R.id.tv_content_a);
        assertEquals(View.GONE, groupA.getVisibility());
        // Select-all in group C adds its three unsigned members to the one ticked in group A: 1 +
        // 3 = 4. The button then reads as cancel-all.
        click(one, R.id.tv_select_c);
        assertEquals("已選 4 人 取消全選", text(bar, R.id.tv_count) + " " + text(one, R.id.tv_select_c));

        click(one, R.id.tv_view);
        assertEquals(View.VISIBLE, one.findViewById(R.id.layout_view).getVisibility());
        RecyclerView preview = one.findViewById(R.id.recycler_view);
        assertEquals(4, preview.getAdapter().getItemCount());
        assertNotNull(row(preview, R.id.tv_name, "郭慧敏"));
        click(one, R.id.iv_back_content);
        assertEquals(View.VISIBLE, one.findViewById(R.id.layout_content).getVisibility());

        click(one, R.id.tv_confirm);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The sign-up is sent through an alert dialog's positive button.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("報名成功");
        assertTrue(one.isFinishing());

        ((SmartRefreshLayout) lesson.findViewById(R.id.refreshLayouts)).autoRefresh();
        // After the details screen refreshes, the signed count must reach 10.
        waitUntil(() -> text(lesson, R.id.signed_text).equals("10"));
        // The unSigned_btn list must hold seven rows, including the customer ticked in group A.
        click(lesson, R.id.unSigned_btn);
        RecyclerView people = lesson.findViewById(R.id.recycler_view);
        assertEquals(7, people.getAdapter().getItemCount());
        assertNotNull(row(people, R.id.name_text, "劉嘉欣"));
    }
}
