/*
 * Connects the views of the EditResourcesActivity layout to fields on the activity and sends
 * clicks on eight of those views to the activity's one onclick(View) method. The constructor looks
 * up each view by id under the given source view. Where the activity keeps a field, it casts the
 * view to that field's type. It stores each clickable view in its own field here and attaches a
 * debouncing click listener. unbind undoes this: it nulls the activity's view fields, detaches
 * each listener and drops the target. Construction is marked for the UI thread. unbind works only
 * once, because a second call finds target null and throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

/**
 * T is bounded by EditResourcesActivity so the constructor can assign that class's package-visible
 * view fields and call its onclick method directly.
 */
public class EditResourcesActivity_ViewBinding<T extends EditResourcesActivity> implements Unbinder {
    /**
     * A null target means unbind has already run.
     */
    protected T target;
    /**
     * Each of these fields holds one view that was given a click listener, so unbind can detach it
     * without a second lookup.
     */
    private View view2131231196;
    private View view2131230927;
    private View view2131230925;
    private View view2131231183;
    private View view2131231182;
    private View view2131231101;
    private View view2131230923;
    private View view2131231176;

    /**
     * Every required lookup is checked against source, so a layout that lacks any of these ids
     * fails here rather than at first use.
     */
    @UiThread
    public EditResourcesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The string names the field so that a failed lookup or cast reports which binding broke.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.casename_text = Utils.findRequiredViewAsType(source, R.id.casename_text, "field 'casename_text'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // stored, and then given its listener.
        view = Utils.findRequiredView(source, R.id.type_text, "field 'type_text' and method 'onclick'");
        target.type_text = Utils.castView(view, R.id.type_text, "field 'type_text'", TextView.class);
        view2131231196 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the tapped view itself, because onclick tells the
                // buttons apart by the view's id.
                target.onclick(p0);
            }
        });
        target.cusname_text = Utils.findRequiredViewAsType(source, R.id.cusname_text, "field 'cusname_text'", EditText.class);
        target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", EditText.class);
        target.email_text = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email_text'", EditText.class);
        target.company_text = Utils.findRequiredViewAsType(source, R.id.company_text, "field 'company_text'", EditText.class);
        target.label1_text = Utils.findRequiredViewAsType(source, R.id.label1_text, "field 'label1_text'", EditText.class);
        target.label2_text = Utils.findRequiredViewAsType(source, R.id.label2_text, "field 'label2_text'", EditText.class);
        target.label3_text = Utils.findRequiredViewAsType(source, R.id.label3_text, "field 'label3_text'", EditText.class);
        target.intro_text = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'intro_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onclick'");
        target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        view2131230927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onclick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view2131230925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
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
        // description_text is bound as a field only and gets no click listener.
        target.description_text = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort_text, "field 'sort_text' and method 'onclick'");
        target.sort_text = Utils.castView(view, R.id.sort_text, "field 'sort_text'", TextView.class);
        view2131231101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // iv_back and tv_save have no field on the activity, so they are only looked up and given
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        view2131230923 = view;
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
        // The local copy is used to clear the activity's fields before the shared reference is
        // nulled at the end.
        T target = this.target;
        // A second call to unbind gets this exception instead of a null dereference further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields means the activity holds no views once it is unbound.
        target.mTvTitle = null;
        target.casename_text = null;
        target.type_text = null;
        target.cusname_text = null;
        target.phone_text = null;
        target.email_text = null;
        target.company_text = null;
        target.label1_text = null;
        target.label2_text = null;
        target.label3_text = null;
        target.intro_text = null;
        target.iv_logo = null;
        target.iv_delete = null;
        target.tv_status_on = null;
        target.tv_status_off = null;
        target.description_text = null;
        target.sort_text = null;

        // Detaching each listener removes the anonymous listener's captured reference to the
        // activity.
        view2131231196.setOnClickListener(null);
        view2131231196 = null;
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
        view2131230925.setOnClickListener(null);
        view2131230925 = null;
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131231182.setOnClickListener(null);
        view2131231182 = null;
        view2131231101.setOnClickListener(null);
        view2131231101 = null;
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131231176.setOnClickListener(null);
        view2131231176 = null;

        // Clearing target last is what makes the guard above catch a repeated unbind.
        this.target = null;
    }
}
