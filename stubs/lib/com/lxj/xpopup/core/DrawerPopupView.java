/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a drawer along the
 * left side of the screen, or the right one for PopupPosition.Right.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams(ViewGroup content) {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START);
    }
}
