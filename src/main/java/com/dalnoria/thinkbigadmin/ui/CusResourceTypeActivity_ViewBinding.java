/*
 * Connects CusResourceTypeActivity's annotated view fields and its click handler to the views
 * under source, and later disconnects them. The constructor looks up each required view, failing
 * if one is missing or has the wrong type. It also puts debouncing listeners on the back and add
 * buttons, which forward to target.onclick. unbind reverses this: it nulls the target's view
 * fields, removes both listeners and drops the target, so a second call throws.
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

public class CusResourceTypeActivity_ViewBinding<T extends CusResourceTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Both button views are kept so unbind can remove the listeners set on them.
     */
    private View view2131230923;
    private View view2131230922;

    @UiThread
    public CusResourceTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        view2131230923 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // dispatched, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onclick'");
        view2131230922 = view;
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
        // target is cleared last below, so a null here marks an unbind that has already finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classicsHeader = null;
        target.classicsFooter = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131230922.setOnClickListener(null);
        view2131230922 = null;

        this.target = null;
    }
}
