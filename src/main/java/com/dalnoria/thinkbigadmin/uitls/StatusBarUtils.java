package com.dalnoria.thinkbigadmin.uitls;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colour and text colour; both need API 23 and do nothing below it.
 */
public class StatusBarUtils {

    /**
     * White status bar with dark text.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar colour only takes effect when the window draws the system bar
            // backgrounds, so this flag comes first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.WHITE);
            // Dark text keeps the status bar readable on the white bar.
            setTextMode(activity, true);
        }
    }

    /**
     * dark true gives dark status bar text (the light status bar flag), false light text.
     */
    public static void setTextMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Read first so only the light status bar flag changes and the other flags already on
            // the decor view stay.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
