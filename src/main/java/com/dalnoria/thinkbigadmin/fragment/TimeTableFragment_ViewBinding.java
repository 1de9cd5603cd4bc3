/*
 * Wires a TimeTableFragment to its layout through ButterKnife. The constructor looks up nine views
 * by id into the fragment's fields. It also sets click listeners on five more views, each
 * forwarding to a fragment method, and keeps those five views in private fields. unbind reverses
 * all of this by nulling the fragment fields, detaching each listener and dropping the target, so
 * it must run once after the constructor.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.lyout.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Holds the fragment until unbind clears it; the five View fields exist only so unbind can remove
 * the listeners set here.
 */
public class TimeTableFragment_ViewBinding<T extends TimeTableFragment> implements Unbinder {
  protected T target;

  private View typeLayoutView;

  private View addImgView;

  private View statusLayoutView;

  private View timeLayoutView;

  private View allLayoutView;

  @UiThread
  public TimeTableFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, when the id is missing
    // from source or the view has another class, so a layout mismatch fails at bind time instead
    // of leaving a null field.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'searchEditText'", SearchEditText.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.title_recycler, "field 'titleRecycler'", RecyclerView.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'tvNull'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.active_status_text, "field 'tvStatus'", TextView.class);
    // The clickable views are looked up untyped because only setOnClickListener is needed on them,
    // and each is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'typeOnClick'");
    typeLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view on to typeOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'addActivity'");
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_status_layout, "method 'statusOnClick'");
    statusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusOnClick(p0);
      }
    });
    // timeLayout and allData take no arguments, so the clicked view is not passed on for this one
    // or the last.
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'timeLayout'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_layout, "method 'allData'");
    allLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allData();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEditText = null;
    target.titleRecycler = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNull = null;
    target.tvType = null;
    target.tvStatus = null;

    // Clearing each listener drops the anonymous class that captured target, so these views no
    // longer reach the fragment.
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    statusLayoutView.setOnClickListener(null);
    statusLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    allLayoutView.setOnClickListener(null);
    allLayoutView = null;

    // Nulling target last is what makes the check above reject any later unbind.
    this.target = null;
  }
}
