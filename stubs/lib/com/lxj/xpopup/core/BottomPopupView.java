/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup along the
 * bottom of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams(ViewGroup content) {
        // It cannot be dragged down to dismiss, unlike the library's bottom popup.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
