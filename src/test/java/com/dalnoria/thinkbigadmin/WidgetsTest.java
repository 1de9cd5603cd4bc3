/*
 * Shows the app's popup widgets in a bare Robolectric activity and checks what each one hands back
 * to its caller. Each test builds a widget with a capturing callback, where a lambda writes into a
 * one-slot array or a list, and shows it. It then clicks views by id. After each click, settle
 * runs the main looper and lays the window out at 1080x1920, so pending clicks run and
 * RecyclerView rows exist. The helpers checks and selected read tick and highlight state back;
 * text, logIn and waitForToast come from AppTestCase.
 */
package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalnoria.thinkbigadmin.bean.AddressBean;
import com.dalnoria.thinkbigadmin.dialog.CustomeListCleanDialog;
import com.dalnoria.thinkbigadmin.dialog.CustomeListDialog;
import com.dalnoria.thinkbigadmin.lyout.AddressView;
import com.dalnoria.thinkbigadmin.lyout.CustomPopup;
import com.dalnoria.thinkbigadmin.lyout.InputView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widgets offered to callers, each shown in a plain activity as a caller shows it. */
public class WidgetsTest extends AppTestCase {

    private Activity activity;

    @Before
    public void openActivity() {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist for the popups to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static List<AddressBean> addresses() {
        List<AddressBean> list = new ArrayList<>();
        for (String name : new String[]{"講座", "工作坊", "親子活動"}) {
            AddressBean bean = new AddressBean();
            // The id comes from the list size before each add, so ids run "1", "2", "3" by row;
            // the third row's id is the "3" that the filter popup hands back.
            bean.setCategory_id(String.valueOf(list.size() + 1));
            bean.setCategory_name(name);
            list.add(bean);
        }
        return list;
    }

    /** Idles (the bound clicks are debounced until then) and lays the popup out at screen size. */
    private static void settle(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // The specs are EXACTLY, so the popup gets a real size and its RecyclerView lays out
        // children; without this layout, getChildAt returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Settles the root view rather than the clicked one, so the whole window, dialogs and
        // overlays included, is idled and laid out again.
        settle(root.getRootView());
    }

    private static View row(View popup, int recyclerId, int i) {
        // getChildAt counts attached children, so i matches the adapter position only while the
        // list is not scrolled.
        return ((RecyclerView) popup.findViewById(recyclerId)).getChildAt(i);
    }

    private static boolean[] checks(View popup) {
        int[] ids = {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4};
        // Slots 0 to 3 hold the four fixed checkboxes and slots 4 to 6 hold checkbox1 of the three
        // address rows, so all three rows must be laid out.
        boolean[] status = new boolean[7];
        for (int i = 0; i < 4; i++) {
            status[i] = ((CheckBox) popup.findViewById(ids[i])).isChecked();
        }
        for (int i = 0; i < 3; i++) {
            status[4 + i] = ((CheckBox) row(popup, R.id.address_recycler, i).findViewById(R.id.checkbox1)).isChecked();
        }
        return status;
    }

    /**
     * month is zero-based as in DatePickerDialog: 2024, 4, 6 shows "06/05/2024" and is handed back
     * as "2024-05-06".
     */
    private void pickDate(View popup, int id, int year, int month, int day) {
        click(popup, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(popup);
    }

    @Test
    public void customPopupFiltersKeepOneTickAndHandBackTheChoices() {
        // A one-slot array, because the lambda cannot assign a local variable; each confirm
        // replaces back[0].
        String[][] back = new String[1][];
        CustomPopup popup = new CustomPopup(activity, addresses(), (s, a, o, c) -> back[0] = new String[]{s, a, o, c});
        new XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(popup).show();
        settle(popup);

        // Ticking checkbox1 and then checkbox3 leaves only checkbox3 ticked; ticking row 0 and
        // then row 2 leaves only row 2, so each group keeps one tick.
        click(popup, R.id.checkbox1);
        click(popup, R.id.checkbox3);
        row(popup, R.id.address_recycler, 0).findViewById(R.id.checkbox1).performClick();
        settle(popup);
        row(popup, R.id.address_recycler, 2).findViewById(R.id.checkbox1).performClick();
        settle(popup);
        assertArrayEquals(new boolean[]{false, false, true, false, false, false, true}, checks(popup));
        // The ticks standing at confirm decide the first two values handed back: "6" here, and
        // "3", the id of the third address row.
        click(popup, R.id.checkbox3);
        click(popup, R.id.checkbox4);
        pickDate(popup, R.id.order_time_text, 2024, 4, 6);
        pickDate(popup, R.id.class_time_text, 2024, 4, 7);
        assertEquals("06/05/2024", text(popup, R.id.order_time_text));
        assertEquals("07/05/2024", text(popup, R.id.class_time_text));
        click(popup, R.id.ok_text);
        assertArrayEquals(new String[]{"6", "3", "2024-05-06", "2024-05-07"}, back[0]);
        // Confirming dismisses the popup and detaches it from the window.
        assertNull(popup.getParent());

        // The popup is shown again with its earlier ticks; reset clears all seven ticks and
        // restores the date label, and confirming then hands back four empty strings.
        popup.show();
        click(popup, R.id.reset_text);
        assertArrayEquals(new boolean[7], checks(popup));
        assertEquals("點擊選擇日期", text(popup, R.id.order_time_text));
        click(popup, R.id.ok_text);
        assertArrayEquals(new String[]{"", "", "", ""}, back[0]);

        popup.show();
        // setInit ticks the boxes matching the given values ("4" ticks the second fixed box, "2"
        // the row with id 2), and confirming unchanged hands the same four values back.
        popup.setInit("4", "2", "2024-01-02", "");
        settle(popup);
        assertArrayEquals(new boolean[]{false, true, false, false, false, true, false}, checks(popup));
        assertEquals("02/01/2024", text(popup, R.id.order_time_text));
        click(popup, R.id.ok_text);
        assertArrayEquals(new String[]{"4", "2", "2024-01-02", ""}, back[0]);
        popup.show();
        // Clicking a box that is already ticked unticks it, so a group can end with nothing
        // ticked.
        click(popup, R.id.checkbox2);
        assertFalse(checks(popup)[1]);
    }

    @Test
    public void inputViewChecksInByCodeAndRefusesEmptyAndWrongCodes() {
        logIn();
        boolean[] signedIn = new boolean[1];
        // The callback runs only on a successful check-in: "Q101-3" is accepted here and "Q101-99"
        // is refused.
        InputView input = new InputView(activity, "101", () -> signedIn[0] = true);
        input.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View view = input.getContentView();
        EditText code = view.findViewById(R.id.edit_text);

        // An empty code only raises a toast; the window stays open and the callback does not run.
        click(view, R.id.ok_text);
        waitForToast("驗證碼不能為空");
        code.setText("Q101-99");
        click(view, R.id.ok_text);
        waitForToast("簽到失敗，檢查該學員是否已經簽到，或者未報名該課程。");
        // A refused code also leaves the window open.
        assertTrue(input.isShowing());
        assertFalse(signedIn[0]);
        code.setText("Q101-3");
        click(view, R.id.ok_text);
        waitForToast("簽到成功！");
        assertTrue(signedIn[0]);
        assertFalse(input.isShowing());
    }

    @Test
    public void addressViewShowsTheNamesAndReportsTheTappedRow() {
        // -1 marks that no row has been tapped yet.
        int[] tapped = {-1};
        View anchor = activity.getWindow().getDecorView();
        BasePopupView popup = new XPopup.Builder(activity).atView(anchor)
                .asCustom(new AddressView(activity, addresses(), position -> tapped[0] = position)).show();
        settle(popup);
        assertEquals("工作坊", text(row(popup, R.id.recyclerView, 1), R.id.item_text));
        assertEquals(3, ((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildCount());
        // Tapping a row reports its adapter position and dismisses the popup, detaching it.
        row(popup, R.id.recyclerView, 2).performClick();
        assertEquals(2, tapped[0]);
        assertFalse(popup.isShow());
        assertNull(popup.getParent());
    }

    /**
     * Shows the dialog through XPopup and settles it so its rows exist; returns the same dialog.
     */
    private BasePopupView list(BasePopupView dialog) {
        new XPopup.Builder(activity).asCustom(dialog).show();
        settle(dialog);
        return dialog;
    }

    private static boolean[] selected(View popup) {
        boolean[] rows = new boolean[4];
        for (int i = 0; i < 4; i++) {
            // Reads the selected state of tv_content in the first four attached rows.
            rows[i] = row(popup, R.id.recyclerview, i).findViewById(R.id.tv_content).isSelected();
        }
        return rows;
    }

    /** Scrolls the list to row i; each shown row is highlighted exactly when it is chosen. */
    private static void assertHighlights(View popup, int i, List<Integer> chosen) {
        RecyclerView rows = popup.findViewById(R.id.recyclerview);
        // Scrolling and then settling recycles row views, so later rows reuse earlier row views.
        rows.scrollToPosition(i);
        settle(popup);
        for (int k = 0; k < rows.getChildCount(); k++) {
            View row = rows.getChildAt(k);
            // getChildAdapterPosition maps each attached view back to its row, which getChildAt
            // alone cannot do after a scroll.
            assertEquals(chosen.contains(rows.getChildAdapterPosition(row)), row.findViewById(R.id.tv_content).isSelected());
        }
    }

    private static void tap(View popup, int i) {
        row(popup, R.id.recyclerview, i).findViewById(R.id.tv_content).performClick();
        settle(popup);
    }

    @Test
    public void customeListDialogPreselectsChoosesAndConfirmsPositions() {
        ArrayList<String> items = new ArrayList<>(Arrays.asList("甲", "乙", "丙", "丁"));
        List<ArrayList<String>> confirmed = new ArrayList<>();
        BasePopupView multi = list(new CustomeListDialog(activity, confirmed::add, "選擇", items, true,
                new ArrayList<>(Arrays.asList("0", "2"))));
        assertArrayEquals(new boolean[]{true, false, true, false}, selected(multi));
        // In multi mode a tap toggles its row: tapping 3 adds it and tapping 0 removes it, leaving
        // rows 2 and 3.
        tap(multi, 3);
        tap(multi, 0);
        assertArrayEquals(new boolean[]{false, false, true, true}, selected(multi));
        click(multi, R.id.tv_confirm);
        assertEquals(Arrays.asList("2", "3"), confirmed.get(0));
        assertFalse(multi.isShow());

        BasePopupView single = list(new CustomeListDialog(activity, confirmed::add, "選擇", items, false,
                new ArrayList<>(Arrays.asList("1"))));
        assertArrayEquals(new boolean[]{false, true, false, false}, selected(single));
        // In single mode, tapping the chosen row clears it; confirming with nothing chosen hands
        // nothing back and leaves the dialog open.
        tap(single, 1);
        click(single, R.id.tv_confirm);
        assertEquals(1, confirmed.size());
        assertTrue(single.isShow());
        // Tapping another row moves the single choice, so 2 and then 3 leaves only row 3.
        tap(single, 2);
        tap(single, 3);
        assertArrayEquals(new boolean[]{false, false, false, true}, selected(single));
        click(single, R.id.tv_confirm);
        assertEquals(Arrays.asList("3"), confirmed.get(1));

        BasePopupView clean = list(new CustomeListCleanDialog(activity, confirmed::add, "選擇", items, false,
                new ArrayList<>(Arrays.asList("2"))));
        assertEquals(View.VISIBLE, clean.findViewById(R.id.tv_clean_up).getVisibility());
        // Clean-up clears every highlight; unlike the plain single dialog, confirming with nothing
        // chosen hands back an empty list and closes.
        click(clean, R.id.tv_clean_up);
        assertArrayEquals(new boolean[4], selected(clean));
        click(clean, R.id.tv_confirm);
        assertEquals(new ArrayList<String>(), confirmed.get(2));
        assertFalse(clean.isShow());

        BasePopupView cleanMulti = list(new CustomeListCleanDialog(activity, confirmed::add, "選擇", items, true,
                new ArrayList<>(Arrays.asList("0"))));
        // Tapping 0 drops the preselection and tapping 1 adds a row; clean-up then clears both.
        tap(cleanMulti, 0);
        tap(cleanMulti, 1);
        click(cleanMulti, R.id.tv_clean_up);
        assertArrayEquals(new boolean[4], selected(cleanMulti));
        click(cleanMulti, R.id.tv_confirm);
        assertEquals(new ArrayList<String>(), confirmed.get(3));

        // Scrolled rows are recycled: each keeps the highlight of its own row.
        ArrayList<String> many = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            many.add("第" + i + "項");
        }
        BasePopupView longList = list(new CustomeListDialog(activity, confirmed::add, "選擇", many, true,
                new ArrayList<>(Arrays.asList("0", "1"))));
        assertHighlights(longList, 39, Arrays.asList(0, 1));
        RecyclerView rows = longList.findViewById(R.id.recyclerview);
        // After scrolling to row 39, the last attached child is row 39, so this tap selects it.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_content).performClick();
        // Back at the top, rows 0 and 1 still show their highlight, so recycled views take the
        // highlight of their new row.
        assertHighlights(longList, 0, Arrays.asList(0, 1, 39));
        click(longList, R.id.tv_confirm);
        assertEquals(Arrays.asList("0", "1", "39"), confirmed.get(4));
    }
}
