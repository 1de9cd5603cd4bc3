/*
 * Covers the customer resource screens and their category screens, each opened from
 * ContentActivity by clicking its entry and building the started intent. open() records that
 * intent in lastIntent. When an edit screen finishes, deliver() hands its result back through that
 * same request, which makes the list reload. Because Robolectric does not do this itself, the
 * order is always: open, fill in, save, deliver, then wait for the reload. The helpers lay lists
 * out at 1000 x 800 and compare drawables by constant state to read the status icons and the
 * photo.
 */
package com.dalnoria.thinkbigadmin;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.ui.ContentActivity;
import com.dalnoria.thinkbigadmin.ui.CusResourceTypeActivity;
import com.dalnoria.thinkbigadmin.ui.CustomerResourcesActivity;
import com.dalnoria.thinkbigadmin.ui.EditResourcesActivity;
import com.dalnoria.thinkbigadmin.ui.EditTypeActivity;
import com.dalnoria.thinkbigadmin.ui.SearchCusResourcesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

/** Customer resources (list, search, add, edit with photo) and their categories. */
public class ResourcesTest extends AppTestCase {

    /**
     * Intent of the latest open(). Tests copy it before the next open() overwrites it, since
     * deliver() needs the original request.
     */
    private Intent lastIntent;

    @Before
    public void login() {
        // Runs before every test, so every screen finds a stored user.
        logIn();
    }

    /** Clicks a view of from and starts the activity that starts (of type). */
    private <T extends Activity> T open(Activity from, View clicked, Class<T> type) {
        clicked.performClick();
        // Idling lets the click's posted work run before the started intent is read.
        idle();
        lastIntent = nextStarted(from);
        assertEquals(type.getName(), lastIntent.getComponent().getClassName());
        // Building with the captured intent passes its extras, such as the edit flag and id, to
        // the new screen.
        return Robolectric.buildActivity(type, lastIntent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void deliver(Activity caller, Intent request, Activity child) {
        // The child must have finished. Its result code and data go to the caller's
        // onActivityResult through receiveResult.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The row at position, after a layout on 1000 x 800 px. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Scrolling first and laying out afterwards binds the row at position. Without the layout,
        // findViewHolderForAdapterPosition returns null and the call below fails.
        rv.scrollToPosition(position);
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(800, EXACTLY));
        rv.layout(0, 0, 1000, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static String title(Activity a, int position) {
        return text(row(a.findViewById(R.id.recycler_view), position), R.id.tv_title);
    }

    private static void pick(int position) {
        // Taps a row of the latest dialog's list, which serves both the category or sort choices
        // and the photo source choices.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), position).performClick();
        idle();
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is checked before confirming, so the wrong dialog is never accepted.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void saveSays(Activity a, String message) {
        click(a, R.id.tv_save);
        // The toast is read right after the click, with no wait, so this only fits checks the form
        // makes itself before any request.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void save(Activity a, String toast) {
        ShadowToast.reset(); // a toast of an earlier save must not pass for this one
        click(a, R.id.tv_save);
        // Saving asks for confirmation first; the result toast comes later from the server's
        // reply, hence the wait.
        confirm("是否保存?");
        waitForToast(toast);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean same(Drawable d, View v, int res) {
        // Drawables inflated from the same resource share one ConstantState, so this compares
        // images without pixels. A null drawable counts as different.
        return d != null && d.getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    private static boolean statusOff(View row) {
        TextView status = row.findViewById(R.id.img_status);
        // Index 2 of the relative compound drawables is the end drawable, where the status icon
        // sits.
        return same(status.getCompoundDrawablesRelative()[2], row, R.mipmap.ic_manage_video_status_off);
    }

    /** "off" is chosen: its button has white text. */
    private static boolean offChosen(Activity a) {
        // The chosen status button is the one drawn with white text.
        return ((TextView) a.findViewById(R.id.tv_status_off)).getCurrentTextColor() == a.getResources().getColor(R.color.white);
    }

    /** A photo, not the placeholder, shows with the delete button. */
    private static boolean photoShown(Activity a) {
        ImageView logo = a.findViewById(R.id.iv_logo);
        // The logo must hold a drawable other than the placeholder, and the delete button must be
        // visible.
        return logo.getDrawable() != null && !same(logo.getDrawable(), logo, R.mipmap.ic_get_photo)
                && a.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE;
    }

    private static void writeImage(File file) throws Exception {
        // ImageIO.write returns false when no writer fits the format, so the assert makes a
        // missing PNG writer fail here, not later.
        assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file));
    }

    private CustomerResourcesActivity openList() {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class).setup().get();
        CustomerResourcesActivity list = open(content, content.findViewById(R.id.layout_manage_2), CustomerResourcesActivity.class);
        // The list counts as open only once its first page of 20 has loaded.
        waitUntil(() -> count(list.findViewById(R.id.recycler_view)) == 20);
        return list;
    }

    @Test
    public void listShowsTabsPagesByTwentyAndReloadsOnTabChange() {
        CustomerResourcesActivity list = openList();
        View tabs = list.findViewById(R.id.recycler_tab);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The category tabs load separately from the rows and are 4 here, the first being the
        // entry for all.
        waitUntil(() -> count(tabs) == 4);
        assertEquals("全部", text(row(tabs, 0), R.id.tv_content));
        assertEquals("合作夥伴", text(row(tabs, 3), R.id.tv_content));
        assertTrue(row(tabs, 0).isSelected());
        View first = row(rows, 0); // by sort, then newest first
        assertEquals("梁先生個人諮詢", text(first, R.id.tv_title));
        assertTrue(statusOff(first));

        // Binding row 19, the last loaded, puts the list at its end, so the large scroll below
        // asks for the next page.
        row(rows, 19);
        rows.scrollBy(0, 100000);
        // 20 + 4 = 24. The second page is short, so another scroll loads nothing.
        waitUntil(() -> count(rows) == 24);
        rows.scrollBy(0, 100000); // a short page was the last
        idle();
        assertEquals(24, count(rows));

        // A tab change restarts from page one: the 24 rows become that category's 3, and the
        // selection moves to the tapped tab.
        row(tabs, 3).performClick();
        waitUntil(() -> count(rows) == 3);
        assertTrue(row(tabs, 3).isSelected() && !row(tabs, 0).isSelected());
        assertEquals("華南食品合作項目", title(list, 0));
    }

    @Test
    public void searchFindsResourcesAndOpensOneForEdit() {
        CustomerResourcesActivity list = openList();
        SearchCusResourcesActivity search = open(list, list.findViewById(R.id.iv_search), SearchCusResourcesActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        View rows = search.findViewById(R.id.recycler_view);
        field.setText("港灣");
        // The search runs on the keyboard's search action, not on typing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(rows) == 2);
        assertEquals("港灣旅遊合作項目", title(search, 1));
        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        Intent edit = nextStarted(search);
        assertEquals(EditResourcesActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(EditResourcesActivity.REQUEST_FLAG_EDIT, edit.getIntExtra(EditResourcesActivity.REQUEST_FLAG, 0));
        // The edit intent carries the edit flag and the id of the tapped result, here "24" for the
        // second match.
        assertEquals("24", edit.getStringExtra(EditResourcesActivity.REQUEST_ID));
    }

    @Test
    public void addChecksEachFieldUploadsAPhotoAndSaves() throws Exception {
        CustomerResourcesActivity list = openList();
        EditResourcesActivity edit = open(list, list.findViewById(R.id.iv_add), EditResourcesActivity.class);
        // Kept before later dialogs and opens, so deliver() answers the add request itself.
        Intent request = lastIntent;
        assertEquals("新增", text(edit, R.id.tv_title));
        // A dialog shows while the categories load; its closing means the category choices are
        // there.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // categories loaded

        // Each refusal names the first empty field in the form's order of checks: name, category,
        // customer, phone, email, description, then photo.
        saveSays(edit, "請輸入项目名称");
        type(edit, R.id.casename_text, "新資源");
        saveSays(edit, "請選擇项目分类");
        click(edit, R.id.type_text);
        pick(1);
        assertEquals("個人客戶", text(edit, R.id.type_text));
        saveSays(edit, "請输入客户名称");
        type(edit, R.id.cusname_text, "周先生");
        saveSays(edit, "請输入手机号码");
        type(edit, R.id.phone_text, "61239999");
        saveSays(edit, "請输入邮箱地址");
        type(edit, R.id.email_text, "chow@example.com");
        saveSays(edit, "請输入描述");
        type(edit, R.id.description_text, " "); // passes the form's check
        type(edit, R.id.label2_text, "b");
        click(edit, R.id.sort_text);
        pick(0);
        // Sort choices show from 1, so the first item reads "1".
        assertEquals("1", text(edit, R.id.sort_text));
        click(edit, R.id.tv_status_off);
        assertTrue(offChosen(edit));
        saveSays(edit, "請上傳封面");

        // camera: the picture is written to the capture Uri's file
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.iv_logo);
        pick(0);
        IntentForResult capture = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The test writes a PNG to the file the EXTRA_OUTPUT Uri names, then reports RESULT_OK
        // with no data intent. This is how a capture with an output Uri returns.
        writeImage(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil(() -> photoShown(edit));
        // The success toast comes from the upload that follows the capture.
        assertEquals("上傳圖片成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ApiServer.lastRequest("upresource.php").containsKey("key")); // it signs, unsent

        click(edit, R.id.iv_delete);
        // Deleting asks first; afterwards neither the photo nor the delete button shows.
        confirm("是否删除照片?");
        assertTrue(!photoShown(edit) && edit.findViewById(R.id.iv_delete).getVisibility() == View.GONE);

        // album: a file Uri comes back
        click(edit, R.id.iv_logo);
        pick(1);
        IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(edit.getCacheDir(), "picked.png");
        writeImage(picked);
        // The album result returns a file Uri as the data; the screen uploads that file and shows
        // it.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> photoShown(edit));

        save(edit, "請輸入描述"); // the server refuses the blank description
        // The server's refusal leaves the screen open, so the form can be changed and saved again.
        assertFalse(edit.isFinishing());
        type(edit, R.id.description_text, "描述");
        save(edit, "視頻保存成功");
        // Handing the result back makes the list reload, and the new resource comes first.
        deliver(list, request, edit);
        waitUntil(() -> "新資源".equals(title(list, 0)));
        View first = row(list.findViewById(R.id.recycler_view), 0);
        // The labels are joined with " | ": empty first and third labels around "b" give "" + " |
        // " + "b" + " | " + "".
        assertEquals(" | b | ", text(first, R.id.tv_tab));
        assertTrue(statusOff(first));
    }

    @Test
    public void editFillsTheFormAndSaves() {
        CustomerResourcesActivity list = openList();
        View first = row(list.findViewById(R.id.recycler_view), 0);
        EditResourcesActivity edit = open(list, first.findViewById(R.id.tv_edit), EditResourcesActivity.class);
        Intent request = lastIntent;
        // The form is filled from a request, so the test waits for the name before reading the
        // other fields.
        waitUntil(() -> "梁先生個人諮詢".equals(text(edit, R.id.casename_text)));
        assertEquals("編輯", text(edit, R.id.tv_title));
        assertEquals("個人客戶", text(edit, R.id.type_text));
        assertEquals("61230777", text(edit, R.id.phone_text));
        assertEquals("1", text(edit, R.id.sort_text));
        assertTrue(offChosen(edit));
        waitUntil(() -> photoShown(edit));

        type(edit, R.id.casename_text, "梁先生續約諮詢");
        // Switching to on and saving clears the off icon on the reloaded first row.
        click(edit, R.id.tv_status_on);
        save(edit, "保存成功");
        deliver(list, request, edit);
        waitUntil(() -> "梁先生續約諮詢".equals(title(list, 0)));
        assertFalse(statusOff(row(list.findViewById(R.id.recycler_view), 0)));
    }

    @Test
    public void categoriesListAddAndEdit() {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class).setup().get();
        CusResourceTypeActivity types = open(content, content.findViewById(R.id.layout_manage_type_2), CusResourceTypeActivity.class);
        View rows = types.findViewById(R.id.recycler_view);
        waitUntil(() -> count(rows) == 3);
        // Rows are numbered from 1 with a trailing dot, and the seed's third category has status
        // off.
        assertEquals("1.", text(row(rows, 0), R.id.tv_num));
        assertEquals("企業客戶", title(types, 0));
        assertTrue(statusOff(row(rows, 2)));

        EditTypeActivity add = open(types, types.findViewById(R.id.iv_add), EditTypeActivity.class);
        Intent request = lastIntent;
        saveSays(add, "請輸入客戶資源分類名稱");
        type(add, R.id.tv_type, " "); // passes the form's check
        saveSays(add, "請選擇排序");
        click(add, R.id.select_sort);
        pick(3);
        // Sort options show from 1, so item 3 reads "4". The new category, saved with sort 4,
        // lands fourth in the list.
        assertEquals("4", text(add, R.id.tv_sort));
        save(add, "請輸入客戶資源分類名稱"); // the server refuses the blank name
        assertFalse(add.isFinishing());
        type(add, R.id.tv_type, "VIP客戶");
        click(add, R.id.tv_status_off);
        assertTrue(offChosen(add));
        save(add, "保存成功");
        deliver(types, request, add);
        waitUntil(() -> count(rows) == 4);
        assertEquals("VIP客戶", title(types, 3));
        assertTrue(statusOff(row(rows, 3)));

        // The same EditTypeActivity edits an existing row. The request is taken again so deliver()
        // answers this edit.
        EditTypeActivity edit = open(types, row(rows, 0).findViewById(R.id.tv_edit), EditTypeActivity.class);
        request = lastIntent;
        waitUntil(() -> "企業客戶".equals(text(edit, R.id.tv_type)));
        assertEquals("編輯", text(edit, R.id.tv_title));
        assertEquals("1", text(edit, R.id.tv_sort));
        type(edit, R.id.tv_type, "企業大客戶");
        save(edit, "保存成功");
        deliver(types, request, edit);
        waitUntil(() -> "企業大客戶".equals(title(types, 0)));
    }
}
