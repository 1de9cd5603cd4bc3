/*
 * Binds AnalyseFragment's pager, image and two tab layouts from its inflated view and routes both
 * tab clicks to titleOnClick. The constructor does the lookups, and unbind reverses them by
 * clearing the fragment's fields and the tabs' click listeners. The tab views are kept here only
 * so unbind can detach those listeners.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class AnalyseFragment_ViewBinding<T extends AnalyseFragment> implements Unbinder {
  protected T target;

  private View signedLayoutView;

  private View comeLayoutView;

  @UiThread
  public AnalyseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.image, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.signed_layout, "method 'titleOnClick'");
    signedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.come_layout, "method 'titleOnClick'");
    comeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleOnClick(p0);
      }
    });
    // Signed first and come second is the order updataView relies on for tabs 0 and 1.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.signed_layout, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.come_layout, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.img = null;
    target.viewList = null;

    signedLayoutView.setOnClickListener(null);
    signedLayoutView = null;
    comeLayoutView.setOnClickListener(null);
    comeLayoutView = null;

    this.target = null;
  }
}
