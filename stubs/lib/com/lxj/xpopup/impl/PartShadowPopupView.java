/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup the width
 * of the screen, opened under its anchor view.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams(ViewGroup content) {
        // No shadow is drawn here, unlike in the library.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        if (atView != null) {
            int[] contentLocation = new int[2];
            int[] anchorLocation = new int[2];
            content.getLocationInWindow(contentLocation);
            atView.getLocationInWindow(anchorLocation);
            params.topMargin = anchorLocation[1] - contentLocation[1] + atView.getHeight();
        }
        return params;
    }
}
