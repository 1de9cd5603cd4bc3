/*
 * Exercises the timetable tab, the lesson details screen and check-in, both by tapping a phone
 * number and by a scanned QR frame, plus the summary and the self-registration code. timetable()
 * logs in and waits for the seed's single activity today; lesson() taps it and builds the details
 * screen from the started intent. Rows are read by laying lists out very tall and collecting their
 * children's texts. Rows and dialog buttons are found by depth-first search on their text.
 * checkInElsewhere calls the check-in API directly, so the screen's data goes stale until a pull
 * to refresh or a server reply.
 */
package com.dalnoria.thinkbigadmin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.ui.AddActivity;
import com.dalnoria.thinkbigadmin.ui.LessonDetailsView;
import com.dalnoria.thinkbigadmin.ui.MainActivity;
import com.dalnoria.thinkbigadmin.ui.QRCodeActivity;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.dalnoria.thinkbigadmin.zxing.activity.CaptureActivity;
import com.dalnoria.thinkbigadmin.zxing.utils.CodeUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The timetable, lesson details, check-in by phone and by scan, summary, self-registration QR. */
public class TimetableTest extends AppTestCase {

    /**
     * Every seed activity, in the order the list shows them when "all" is chosen; the filters
     * below must yield subsets of it.
     */
    private static final List<String> ALL = asList("春季講座", "夏日陶藝班", "秋日郊遊", "海洋公園導賞", "手工皂工作坊",
            "水彩畫工作坊", "全日開放日", "親子烘焙班", "理財入門講座", "攝影工作坊", "健康飲食講座");

    /**
     * Kept so lesson() can read the intent the timetable row started.
     */
    private MainActivity main;

    /** Opens the main screen logged in; the timetable first lists today's activity. */
    private View timetable() {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The timetable is ready when exactly today's one activity is listed.
        waitUntil(() -> names(root).equals(asList("全日開放日")));
        return root;
    }

    /** Taps today's activity in the timetable and opens the details screen it starts. */
    private LessonDetailsView lesson() {
        tapRow(timetable(), "全日開放日");
        // The tap's work runs on the looper, so the test waits until an activity has actually been
        // started.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LessonDetailsView.class, nextStarted(main)).setup().get();
    }

    private static List<String> names(View root) {
        return texts(root.findViewById(R.id.recycler_view), R.id.title_name_text);
    }

    private static List<String> people(Activity lesson) {
        return texts(lesson.findViewById(R.id.recycler_view), R.id.name_text);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Only attached children are read, so the list is laid out first; the 20000 px height
        // attaches every row these lists hold.
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static View laidOut(View v) {
        // An exact size, with a height far above these lists' content, so no row is left unbound.
        v.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    private static View find(View v, String text) {
        // Depth-first search for the first TextView whose text is exactly this. It returns null
        // when none matches, and that is what the dialog checks rely on.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) {
        View v = find(laidOut(root), text);
        // Climbs from the matching text to the view that is a direct child of the RecyclerView,
        // i.e. the row, and clicks that row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks, then lets the click's posted work run (ButterKnife ignores clicks until then). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the filter popup of this view (once its list has come) and taps an item. */
    private static void choose(View root, int id, String item) {
        ViewGroup content = root.findViewById(android.R.id.content);
        // The popup adds a child to the content frame, so a rise in the child count shows that it
        // opened.
        int shown = content.getChildCount();
        waitUntil(() -> {
            // The click is repeated inside the wait, because the popup opens only once its list
            // has arrived.
            root.findViewById(id).performClick();
            return content.getChildCount() > shown;
        });
        tapRow(content.getChildAt(shown), item);
    }

    private static void pull(View refresh) {
        // A touch down, a move 290 px lower and a release, 10 ms apart, make the pull gesture that
        // starts a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    private static View day(RecyclerView days, int position) {
        laidOut(days);
        return days.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Another admin checks this phone's sign-up of today's activity in. */
    private static void checkInElsewhere(String phone) {
        // Checks in the sign-up with this phone for activity "101" through the API, outside the
        // screen, and requires status "1".
        assertEquals("1", HttpUtil.getInstance().create(ApiService.class)
                .getTelCheck(UrlUtil.getCommonKTSParams("k"), "2", phone, "101").blockingFirst().getStatus());
    }

    @Test
    public void timetableShowsTheDayStripReloadsOnEachFilterAndOpensAdd() {
        View root = timetable();
        UserBean user = UserUtil.getUserBean();
        // With a refused token, a pull empties the list and shows the failure text. logIn() then
        // stores a valid user and the next pull brings the row back.
        user.setTocken("expired");
        UserUtil.setUserBean(user);
        pull(root.findViewById(R.id.refreshLayouts));
        waitUntil(() -> names(root).isEmpty() && root.findViewById(R.id.null_text).isShown());
        assertEquals("數據獲取失敗，請檢查網絡後下拉重新加載。", text(root, R.id.null_text));
        logIn();
        pull(root.findViewById(R.id.refreshLayouts));
        waitUntil(() -> names(root).equals(asList("全日開放日")) && !root.findViewById(R.id.null_text).isShown());

        RecyclerView days = root.findViewById(R.id.title_recycler);
        // The strip holds 76 days, with today at position 61 scrolled to the start: 61 days before
        // today and 76 - 61 - 1 = 14 after.
        assertEquals(61, ((LinearLayoutManager) days.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(76, days.getAdapter().getItemCount());
        View today = day(days, 61);
        assertTrue(today.isSelected());
        // The day number shows with two digits, e.g. the 5th reads "05".
        assertEquals(String.format("%02d", LocalDate.now().getDayOfMonth()), text(today, R.id.day_text));

        // Position 63 is two days after today, which has no activities, so the empty-day text
        // shows.
        day(days, 63).performClick();
        waitUntil(() -> names(root).isEmpty() && root.findViewById(R.id.null_text).isShown());
        assertEquals("是日沒有活動安排", text(root, R.id.null_text));
        day(days, 61).performClick();
        waitUntil(() -> names(root).equals(asList("全日開放日")));

        // The "all" button drops the day and lists all 11 activities.
        click(root.findViewById(R.id.all_layout));
        waitUntil(() -> names(root).equals(ALL));
        choose(root, R.id.type_layout, "講座");
        waitUntil(() -> names(root).equals(asList("春季講座", "全日開放日", "理財入門講座", "健康飲食講座")));
        // Filters combine: of the four of that type, only today's passes the status filter.
        choose(root, R.id.active_status_layout, "活動中");
        waitUntil(() -> names(root).equals(asList("全日開放日")));

        click(root.findViewById(R.id.all_layout));
        waitUntil(() -> names(root).equals(ALL));
        EditText search = root.findViewById(R.id.input_edit);
        search.setText("工作坊");
        // The search runs when the Enter key is released.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(root).equals(asList("手工皂工作坊", "水彩畫工作坊", "攝影工作坊")));

        click(root.findViewById(R.id.right_layout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(5);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Choosing the day five days on with the date button leaves one matching activity.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(root).equals(asList("攝影工作坊")));

        // A day's reload refused: the old rows go at once, so a scroll binds none of them.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        click(root.findViewById(R.id.all_layout));
        waitUntil(() -> list.getAdapter().getItemCount() == ALL.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays it out
        // This bean still holds the refused token, so storing it again makes the next day's load
        // fail.
        UserUtil.setUserBean(user);
        day(days, 63).performClick();
        waitUntil(() -> root.findViewById(R.id.null_text).isShown());
        list.scrollBy(0, 300);
        // The refused reload cleared the rows at once, so the scroll binds nothing.
        assertEquals(0, list.getChildCount());

        click(root.findViewById(R.id.img_add));
        // The add button starts AddActivity.
        assertEquals(AddActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void detailsShowTheActivityAndSwitchBetweenCheckedInAndNot() {
        LessonDetailsView lesson = lesson();
        assertEquals("全日開放日", text(lesson, R.id.tv_title));
        assertEquals("九龍灣展貿中心", text(lesson, R.id.tv_address));
        assertTrue(text(lesson, R.id.tv_time).endsWith(" 00:00-23:59"));
        // The checked-in list comes first, with its button selected; its second row shows a time
        // of 00:10.
        assertEquals(asList("陳大文", "李小明", "王家豪"), people(lesson));
        assertTrue(texts(lesson.findViewById(R.id.recycler_view), R.id.date_text).get(1).endsWith(" 00:10"));
        assertTrue(lesson.findViewById(R.id.signed_btn).isSelected());
        assertFalse(lesson.findViewById(R.id.unSigned_btn).isSelected());

        // The other button swaps in the not-checked-in people and changes the date column's
        // heading.
        click(lesson.findViewById(R.id.unSigned_btn));
        assertEquals(asList("梁曉彤", "林詠詩", "黃美玲"), people(lesson));
        assertTrue(lesson.findViewById(R.id.unSigned_btn).isSelected());
        assertFalse(lesson.findViewById(R.id.signed_btn).isSelected());
        assertEquals("報名時間", text(lesson, R.id.single_date_hint));

        checkInElsewhere("91230333");
        // A pull reloads, so the person checked in through the API drops out of the list, and
        // unsigned_text reads 4, the value the scan test also waits for after one check-in.
        pull(lesson.findViewById(R.id.refreshLayouts));
        waitUntil(() -> people(lesson).equals(asList("梁曉彤", "林詠詩")));
        assertEquals("4", text(lesson, R.id.unsigned_text));
    }

    @Test
    public void tappingAPhoneChecksThatPersonInOrShowsWhyNot() {
        LessonDetailsView lesson = lesson();
        View content = lesson.findViewById(android.R.id.content);
        click(lesson.findViewById(R.id.unSigned_btn));
        // Tapping a phone number asks to check that person in. Confirming removes them from this
        // list, and they appear under the checked-in button.
        find(laidOut(lesson.findViewById(R.id.recycler_view)), "91230333").performClick();
        assertTrue(find(content, "是否幫助黃美玲進行簽到\n") != null);
        find(content, "確定").performClick();
        waitUntil(() -> people(lesson).equals(asList("梁曉彤", "林詠詩")));
        click(lesson.findViewById(R.id.signed_btn));
        assertTrue(people(lesson).contains("黃美玲"));

        click(lesson.findViewById(R.id.unSigned_btn));
        // This person is checked in through the API while the list still shows them, so confirming
        // gets the server's reply that they are already checked in, shown as a toast.
        checkInElsewhere("91230777");
        find(laidOut(lesson.findViewById(R.id.recycler_view)), "91230777").performClick();
        find(content, "確定").performClick();
        waitForToast("此客戶已經簽到");
    }

    @Test
    public void scanningACustomersCodeChecksThemIn() throws Exception {
        LessonDetailsView lesson = lesson();
        click(lesson.findViewById(R.id.layout_scan));
        // The scan button asks for the camera. The test grants it and calls
        // onRequestPermissionsResult itself, which then starts the capture screen for result with
        // code 20011.
        ShadowActivity.PermissionsRequest asked = shadowOf(lesson).getLastRequestedPermission();
        assertEquals(asList(Manifest.permission.CAMERA), asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        lesson.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(lesson).getNextStartedActivityForResult();
        assertEquals(20011, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The camera's preview frame (NV21: luminance first) shows a customer's QR code.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The capture screen keeps its Camera in a private field named camera, read by reflection
        // to size and feed the preview frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap code = CodeUtils.createCode(capture, "{\"cus_id\":\"3\"}");
        // An NV21 frame holds a luminance byte per pixel followed by half as many chroma bytes,
        // e.g. 640 x 480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes the whole frame white around the code.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // The code's red channel is written as luminance, row by row with the preview
                // width as stride, so the code must fit inside the preview size.
                frame[y * size.width + x] = (byte) Color.red(code.getPixel(x, y));
            }
        }
        // Delivers the frame as if the camera produced it. Decoding it finishes the capture screen
        // with a result, which is handed back to the details screen.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        shadowOf(lesson).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitUntil(() -> text(lesson, R.id.unsigned_text).equals("4"));
        assertTrue(people(lesson).contains("黃美玲"));

        // A result with code 30011 and extra text that isn't JSON must show the parser's error as
        // a toast and leave no dialog showing.
        shadowOf(lesson).receiveResult(scan.intent, 30011, new Intent().putExtra("coid", "not json"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BEGIN_OBJECT"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void summaryShowsWhatTheServerComputed() {
        LessonDetailsView lesson = lesson();
        View content = lesson.findViewById(android.R.id.content);
        click(lesson.findViewById(R.id.tv_summary));
        waitUntil(() -> find(content, "課程統計") != null);
        // The summary numbers agree with each other: 30 places minus 6 sign-ups leaves 24, and 3
        // checked in out of 6 is 50%.
        assertTrue(find(content, "全日開放日\n日期：" + text(lesson, R.id.tv_time) + "\n地點：九龍灣展貿中心\n"
                + "名額：30（尚餘 24）\n已報名：6 人\n已簽到：3 人，未簽到：3 人\n出席率：50%") != null);
    }

    @Test
    public void selfRegistrationShowsTheActivityAndACodeOfAdminAndProduct() throws Exception {
        LessonDetailsView lesson = lesson();
        click(lesson.findViewById(R.id.layout_qr_code));
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, nextStarted(lesson)).setup().get();
        assertEquals("全日開放日", text(qr, R.id.title_text));
        assertEquals(text(lesson, R.id.tv_time), text(qr, R.id.massage_text));
        // The code image is read back from the ImageView's bitmap, and its ARGB pixels are decoded
        // with ZXing's QRCodeReader.
        Bitmap image = ((BitmapDrawable) qr.<ImageView>findViewById(R.id.qrcode_img).getDrawable()).getBitmap();
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The code holds the admin id and the product id as JSON; the product id is the "101" that
        // checkInElsewhere sends.
        assertEquals("{\"admin_id\":\"1\",\"product_id\":\"101\"}", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
    }
}
