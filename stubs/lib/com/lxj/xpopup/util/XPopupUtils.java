/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: its size helper.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /**
     * The height of the display in pixels.
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
