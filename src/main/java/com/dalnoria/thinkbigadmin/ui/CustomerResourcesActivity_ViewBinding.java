/*
 * Wires a CustomerResourcesActivity to the views found under a root view, then undoes that wiring.
 * The constructor fills five fields on the target with required views. It also attaches debouncing
 * click listeners to three image views, and all three call the target's single onclick method.
 * Those three views are kept in this object's fields so that unbind can detach their listeners
 * later. unbind works once per instance; a second call finds target null and throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CustomerResourcesActivity_ViewBinding<T extends CustomerResourcesActivity> implements Unbinder {
    protected T target;
    private View view2131230923;
    private View view2131230929;
    private View view2131230922;

    @UiThread
    public CustomerResourcesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing or the view has another type,
        // so a layout error surfaces here instead of as a null field later.
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'recyclerTab'", RecyclerView.class);
        view2131230923 = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        // The debouncing listener suppresses rapid repeated taps, so onclick is not run twice for
        // one burst of clicks.
        view2131230923.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three buttons share this handler, so onclick must tell back, search and add
                // apart by the passed view's id.
                target.onclick(view);
            }
        });
        view2131230929 = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
        view2131230929.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view2131230922 = Utils.findRequiredView(source, R.id.iv_add, "method 'onclick'");
        view2131230922.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target serves as the already-unbound marker, which is set as the final step
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classicsHeader = null;
        target.classicsFooter = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.recyclerTab = null;

        // Each listener is cleared before its reference is dropped because the anonymous listeners
        // capture target, and left on the views they would keep the activity reachable.
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131230929.setOnClickListener(null);
        view2131230929 = null;
        view2131230922.setOnClickListener(null);
        view2131230922 = null;

        this.target = null;
    }
}
