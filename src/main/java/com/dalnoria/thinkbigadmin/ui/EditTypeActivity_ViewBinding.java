/*
 * Connects the views of the EditTypeActivity layout to fields on the activity and sends clicks on
 * five views to its onclick(View) method. The constructor looks up each view under source, casts
 * it where the activity keeps a field, stores each clickable view here and attaches a debouncing
 * listener. unbind nulls the activity's fields, detaches the listeners and clears target. It may
 * run only once, because a second call throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

/**
 * T is bounded by EditTypeActivity so the constructor can set its package-visible fields and call
 * onclick.
 */
public class EditTypeActivity_ViewBinding<T extends EditTypeActivity> implements Unbinder {
    /**
     * The target is cleared by unbind, and the guard there uses that to detect a repeated unbind.
     */
    protected T target;
    private View view2131231183;
    private View view2131231182;
    private View view2131230923;
    private View view2131231084;
    private View view2131231176;

    /**
     * Any of the looked-up ids missing from the layout makes construction fail immediately,
     * instead of leaving a null field behind.
     */
    @UiThread
    public EditTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // mTvTitle, tv_type and tv_sort are bound as fields only. tv_sort receives its text from
        // code, not from its own click.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", EditText.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        // tv_status_on and tv_status_off are both fields and click targets, so each is looked up
        // once and used for both.
        view = Utils.findRequiredView(source, R.id.tv_status_on, "field 'tv_status_on' and method 'onclick'");
        target.tv_status_on = Utils.castView(view, R.id.tv_status_on, "field 'tv_status_on'", TextView.class);
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status_off, "field 'tv_status_off' and method 'onclick'");
        target.tv_status_off = Utils.castView(view, R.id.tv_status_off, "field 'tv_status_off'", TextView.class);
        view2131231182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // iv_back, select_sort and tv_save only get listeners. The activity has no fields for them
        // and tells them apart by id in onclick.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        view2131230923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // select_sort is the view that opens the sort dialog; it is separate from tv_sort, which
        // only shows the result.
        view = Utils.findRequiredView(source, R.id.select_sort, "method 'onclick'");
        view2131231084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
        view2131231176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.tv_type = null;
        target.tv_sort = null;
        target.tv_status_on = null;
        target.tv_status_off = null;

        // Detaching each listener drops the anonymous listener's captured reference to the
        // activity.
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131231182.setOnClickListener(null);
        view2131231182 = null;
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131231176.setOnClickListener(null);
        view2131231176 = null;

        // Nulling target last is what makes the guard catch a repeated call.
        this.target = null;
    }
}
