package com.dalnoria.thinkbigadmin.uitls;

public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so one timestamp is shared by every caller across all screens.
     */
    private static long lastClickTime;

    /**
     * False when this click comes within a second of the previous one.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        boolean notFast = now - lastClickTime >= MIN_DELAY_TIME;
        // Updated even for a rejected click, so steady taps less than a second apart keep being
        // rejected.
        lastClickTime = now;
        return notFast;
    }
}
