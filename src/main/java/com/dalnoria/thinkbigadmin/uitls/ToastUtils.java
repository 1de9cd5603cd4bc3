/*
 * Shows short or long toasts. The forms without a context use ApplicationCenter.getInstance(), so
 * the application must exist before they run.
 */
package com.dalnoria.thinkbigadmin.uitls;

import android.content.Context;
import android.widget.Toast;

import com.dalnoria.thinkbigadmin.application.ApplicationCenter;

/**
 * Toasts on the application context unless a context is given.
 */
public class ToastUtils {

    public static void show(String message) {
        showShort(message);
    }

    public static void showShort(String message) {
        showShort(ApplicationCenter.getInstance(), message);
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes straight to Toast rather than through showShort, with the application context and
     * LENGTH_LONG.
     */
    public static void showLong(String message) {
        Toast.makeText(ApplicationCenter.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
