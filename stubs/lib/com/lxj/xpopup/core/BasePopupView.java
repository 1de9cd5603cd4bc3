/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the base of every
 * popup, a view laid over the activity's content.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup is a FrameLayout. The first show() inflates getImplLayoutId() into it and calls
 * onCreate() once; each show() adds it to the activity's content view, where
 * createLayoutParams places it, and dismiss() removes it. This base places it in the centre.
 */
public class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder: the side the popup opens to. */
    public PopupPosition popupPosition;
    /** Set by XPopup.Builder: the view an attached popup opens next to. */
    public View atView;
    private boolean isCreated;
    private boolean isShow;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Unlike the library's, no dimmed background is laid behind the popup, and a tap outside or
     * the back key does not dismiss it.
     */
    public BasePopupView show() {
        if (isShow) {
            return this;
        }
        if (!isCreated) {
            isCreated = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            }
            onCreate();
        }
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(this, createLayoutParams(content));
        isShow = true;
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateShow();
        }
        return this;
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        isShow = false;
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateDismiss();
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Called once, after the implementation layout is inflated and before the first show.
     */
    protected void onCreate() {
    }

    /**
     * The layout inflated into the popup; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * The widest the popup may be in pixels; 0 for no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * The tallest the popup may be in pixels; 0 for no limit.
     */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * The animation of show and dismiss; null for none.
     */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /**
     * Where the popup goes in the activity's content view.
     */
    protected FrameLayout.LayoutParams createLayoutParams(ViewGroup content) {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(measureSpec)), MeasureSpec.getMode(measureSpec));
    }
}
