/*
 * Robolectric tests of the account flows, built on the AppTestCase helpers logIn, nextStarted,
 * text, waitUntil and waitForToast. A test builds a screen, fills or clicks views by id, and
 * checks what a user would see: toasts, dialogs and texts. Where a screen starts another, the test
 * reads the started intent, checks its class, and builds the next screen from that same intent.
 * The stored state is checked through UserUtil's user and login records.
 */
package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalnoria.thinkbigadmin.ui.ContentActivity;
import com.dalnoria.thinkbigadmin.ui.CusResourceTypeActivity;
import com.dalnoria.thinkbigadmin.ui.CustomerResourcesActivity;
import com.dalnoria.thinkbigadmin.ui.ForgetPwdView;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.ui.MainActivity;
import com.dalnoria.thinkbigadmin.ui.RankingView;
import com.dalnoria.thinkbigadmin.ui.RevisePwdView;
import com.dalnoria.thinkbigadmin.ui.SettingActivity;
import com.dalnoria.thinkbigadmin.ui.SettingPwdView;
import com.dalnoria.thinkbigadmin.ui.VisitView;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: log in, log out, the profile rows of the 我的 tab, forgot password. */
public class AccountTest extends AppTestCase {

    /**
     * Builds and sets up a fresh LoginView, fills both fields and clicks the login button. Callers
     * then wait or assert at once, depending on whether a request is sent.
     */
    private static LoginView loginWith(String name, String password) {
        LoginView login = Robolectric.buildActivity(LoginView.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login_text).performClick();
        return login;
    }

    /** MainActivity (started by the intent, or plainly) showing its 我的 tab. */
    private static MainActivity infoTab(Intent intent) {
        // A null intent lets Robolectric supply a default one, as for a plain start after logIn().
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.tab_info).performClick();
        // Idling runs the work the tab click posted before callers read the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and returns the started activity, checking its class. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
        from.findViewById(id).performClick();
        Intent next = nextStarted(from);
        // Only the component class is compared; the next screen is then built with that intent and
        // its extras.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void logInWithTheRightPasswordOpensMainShowingTheName() {
        LoginView login = loginWith("admin", "admin123");
        // The login goes through a request, so the test waits for the screen to finish before
        // reading the started intent and the stored user.
        waitUntil(login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", UserUtil.getUserBean().getId());
        assertEquals("admin", text(infoTab(next).getWindow().getDecorView(), R.id.name_text));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginView login = loginWith("admin", "wrong");
        // The toast text comes from the reply. Afterwards the loading dialog must be closed and no
        // user stored.
        waitForToast("帳號或密碼錯誤");
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(UserUtil.getUserBean());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginView login = loginWith("", "admin123");
        // Read without waiting, because the empty-field check runs inside the click, before any
        // request.
        assertEquals("請輸入登入名稱", ShadowToast.getTextOfLatestToast());
        login = loginWith("admin", "");
        assertEquals("請輸入密碼", ShadowToast.getTextOfLatestToast());
        // The loading dialog comes just before the request: none was shown, nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any posted work run, so a late finish or a stored user would show up
        // here.
        assertFalse(login.isFinishing());
        assertNull(UserUtil.getUserBean());
    }

    @Test
    public void logOutClearsTheStoredUserAndOpensLogin() {
        logIn();
        MainActivity main = infoTab(null);
        // The asserts follow the click directly: both records are cleared, LoginView is started
        // and MainActivity finishes within the click.
        main.findViewById(R.id.logout_layout).performClick();
        assertNull(UserUtil.getUserBean());
        assertNull(UserUtil.getUserLogin());
        assertEquals(LoginView.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theProfileRowsOpenTheirScreens() {
        logIn();
        MainActivity main = infoTab(null);
        // All rows are clicked on one MainActivity; for VisitView only the started intent's class
        // is checked.
        open(main, R.id.visit_record_layout, VisitView.class);

        RankingView ranking = open(main, R.id.ranking_layout, RankingView.class);
        // The reset means the latest toast can only come from the next click. Ranking's select row
        // and the password screen's OK both show the same placeholder toast.
        ShadowToast.reset();
        ranking.findViewById(R.id.select_layout).performClick();
        assertEquals("敬請期待", ShadowToast.getTextOfLatestToast());

        RevisePwdView revise = open(main, R.id.password_layout, RevisePwdView.class);
        ShadowToast.reset();
        revise.findViewById(R.id.ok_text).performClick();
        assertEquals("敬請期待", ShadowToast.getTextOfLatestToast());

        ContentActivity content = open(main, R.id.content_layout, ContentActivity.class);
        // Both managers open from the same ContentActivity, each checked only by the class it
        // starts.
        open(content, R.id.layout_manage_2, CustomerResourcesActivity.class);
        open(content, R.id.layout_manage_type_2, CusResourceTypeActivity.class);

        SettingActivity setting = open(main, R.id.setting_layout, SettingActivity.class);
        assertEquals("1.0", text(setting.getWindow().getDecorView(), R.id.tv_version));
    }

    @Test
    public void forgotPasswordLeadsToSettingANewOne() {
        LoginView login = Robolectric.buildActivity(LoginView.class).setup().get();
        ForgetPwdView forget = open(login, R.id.forget_pwd_text, ForgetPwdView.class);
        // Moving on to SettingPwdView also finishes ForgetPwdView.
        open(forget, R.id.next_text, SettingPwdView.class);
        assertTrue(forget.isFinishing());
    }
}
