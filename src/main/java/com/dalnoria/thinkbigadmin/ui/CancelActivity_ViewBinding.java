/*
 * Connects a CancelActivity to its inflated layout. The constructor looks up each view by id
 * inside source and assigns it to the matching activity field. For clickable views it also
 * installs a listener that calls back into the activity. Every view that receives a listener is
 * also remembered in a private field, because unbind needs those exact views to detach the
 * listeners. unbind undoes the constructor: it nulls the activity's view fields, clears the
 * listeners and drops target, so any second call throws.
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
 * The activity's bound fields and handlers must be reachable from this package, because they are
 * assigned and called directly through target.
 */
public class CancelActivity_ViewBinding<T extends CancelActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these holds one view that got a click listener. Views bound only to fields, such as
     * Et_remark, are not kept here and need no cleanup beyond nulling the field.
     */
    private View view2131231166;
    private View view2131230780;
    private View view2131230861;
    private View view2131230871;
    private View view2131230872;
    private View view2131230862;
    private View view2131230873;
    private View view2131230770;
    private View view2131230781;

    @UiThread
    public CancelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The field Tv_category is filled from the tv_current_date view; the quoted text only
        // names the field and method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_current_date, "field 'Tv_category' and method 'dateOnClick'");
        target.Tv_category = Utils.castView(view, R.id.tv_current_date, "field 'Tv_category'", TextView.class);
        view2131231166 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so double taps do not fire dateOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        // Unlike the date views, this handler takes no argument, so cancelDetail cannot see which
        // view was tapped.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancelDetail'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
        view2131230780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDetail();
            }
        });
        // These are plain field bindings with no listener, so no private view is kept for them.
        target.Et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'Et_remark'", EditText.class);
        target.Et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'Et_type'", EditText.class);
        target.Et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'Et_adress'", EditText.class);
        // The date and time fields all route to the same dateOnClick handler with the tapped view,
        // so the activity must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.et_data, "field 'Et_data' and method 'dateOnClick'");
        target.Et_data = Utils.castView(view, R.id.et_data, "field 'Et_data'", TextView.class);
        view2131230861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_time, "field 'Et_time' and method 'dateOnClick'");
        target.Et_time = Utils.castView(view, R.id.et_time, "field 'Et_time'", TextView.class);
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_time2, "field 'Et_time2' and method 'dateOnClick'");
        target.Et_time2 = Utils.castView(view, R.id.et_time2, "field 'Et_time2'", TextView.class);
        view2131230872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_dataend, "field 'Et_dataend' and method 'dateOnClick'");
        target.Et_dataend = Utils.castView(view, R.id.et_dataend, "field 'Et_dataend'", TextView.class);
        view2131230862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_timeend, "field 'Et_timeend' and method 'dateOnClick'");
        target.Et_timeend = Utils.castView(view, R.id.et_timeend, "field 'Et_timeend'", TextView.class);
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateOnClick(p0);
            }
        });
        // week_edt and weekend_edt are bound as TextView rather than EditText and get no click
        // handling.
        target.week_edt = Utils.findRequiredViewAsType(source, R.id.week_edt, "field 'week_edt'", TextView.class);
        target.weekend_edt = Utils.findRequiredViewAsType(source, R.id.weekend_edt, "field 'weekend_edt'", TextView.class);
        target.Et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'Et_people'", EditText.class);
        target.Et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'Et_describe'", EditText.class);
        // back_img and btn_confirm are bound only for their clicks; the activity gets no field for
        // either view.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'changeDetail'");
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeDetail();
            }
        });
    }

    /**
     * target is read and checked before anything else and cleared only at the end, so a second
     * call throws instead of dereferencing the private views that were already nulled.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.Tv_category = null;
        target.btn_cancel = null;
        target.Et_remark = null;
        target.Et_type = null;
        target.Et_adress = null;
        target.Et_data = null;
        target.Et_time = null;
        target.Et_time2 = null;
        target.Et_dataend = null;
        target.Et_timeend = null;
        target.week_edt = null;
        target.weekend_edt = null;
        target.Et_people = null;
        target.Et_describe = null;

        // Removing each listener releases the anonymous listener, which holds target, from a view
        // that may outlive the activity.
        view2131231166.setOnClickListener(null);
        view2131231166 = null;
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
        view2131230861.setOnClickListener(null);
        view2131230861 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;

        this.target = null;
    }
}
