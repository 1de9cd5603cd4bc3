/*
 * Checks which screen the splash activity hands over to. launch() sets up PreloadView and moves
 * the main looper's clock forward 2.5 s so that its delayed step runs. It then requires the splash
 * to be finishing and returns the intent it started. With nothing stored the next screen is
 * LoginView. After logIn() stores the seed admin it is MainActivity, whose first fragment must be
 * the timetable.
 */
package com.dalnoria.thinkbigadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnoria.thinkbigadmin.fragment.TimeTableFragment;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.ui.MainActivity;
import com.dalnoria.thinkbigadmin.ui.PreloadView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The app's start: the application from the manifest, then PreloadView after 2.5 s. */
public class LaunchTest extends AppTestCase {

    private Intent launch() {
        ActivityController<PreloadView> preload = Robolectric.buildActivity(PreloadView.class).setup();
        // idleFor advances the looper clock as well as running tasks, so a task posted with a 2500
        // ms delay runs here; plain idle() would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(preload.get().isFinishing());
        return nextStarted(preload.get());
    }

    @Test
    public void opensLoginWhenNoUserIsStored() {
        assertEquals(LoginView.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void opensMainWithTheTimetableWhenALoginIsStored() {
        logIn();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof TimeTableFragment);
    }
}
