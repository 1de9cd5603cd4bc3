package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.bean.UserLogin;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Starts the API server replacement (fresh data for each test) and offers the waits and steps the
 * job tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Runs before every test, so each one starts from the seed data whatever an earlier test
     * saved.
     */
    @Before
    public void startServer() {
        ApiServer.start();
        // Reset comes after start so the data is restored on the running server and not
        // overwritten by its start.
        ApiServer.reset();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a posted task sets a static flag again; a
     * test that ends before that task runs would leave every later click ignored.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline is wall-clock time, because server replies arrive on real threads and not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check so replies that background threads posted to the main thread
            // are applied first.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A condition that throws, such as one reading a view not yet there, counts as not
                // yet true.
                if (condition.call()) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            // Checked after the condition, so a condition that becomes true exactly at the
            // deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The short sleep gives request threads time to progress between checks without
                // slowing passing tests much.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a toast with exactly this text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the seed admin in through the app's own login request and stores it as LoginView does. */
    public static void logIn() {
        // Blocks the test thread until the server replies, so the stored user holds a valid token
        // before any screen is built.
        UserBean user = HttpUtil.getInstance().create(ApiService.class)
                .getLogin(UrlUtil.getCommonKTSParams("test"), "admin", "admin123").blockingFirst();
        UserUtil.setUserBean(user);
        UserLogin login = new UserLogin();
        login.setName("admin");
        UserUtil.setUserLogin(login);
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
