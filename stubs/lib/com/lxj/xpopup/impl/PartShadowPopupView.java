/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup the width
 * of the screen, opened under its anchor view (above it for PopupPosition.Top).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams(ViewGroup content) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        if (atView == null) {
            return params;
        }
        int[] contentLocation = new int[2];
        int[] anchorLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        atView.getLocationInWindow(anchorLocation);
        int anchorTop = anchorLocation[1] - contentLocation[1];
        if (popupPosition == PopupPosition.Top) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = content.getHeight() - anchorTop;
        } else {
            params.topMargin = anchorTop + atView.getHeight();
        }
        return params;
    }
}
