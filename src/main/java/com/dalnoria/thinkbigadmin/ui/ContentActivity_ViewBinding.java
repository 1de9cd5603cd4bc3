/*
 * Attaches click listeners for the back icon and the two manage layouts of a ContentActivity, and
 * each listener forwards the tapped view to layoutOnClick. The three views are kept so that unbind
 * can remove the listeners. No view is stored in the activity itself, so unbind only detaches the
 * listeners and clears target.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class ContentActivity_ViewBinding<T extends ContentActivity> implements Unbinder {
  protected T target;

  private View view2131230923;

  private View view2131230951;

  private View view2131230955;

  @UiThread
  public ContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // layoutOnClick receives the view so that its switch on getId can tell the three sources
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'layoutOnClick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_2, "method 'layoutOnClick'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_type_2, "method 'layoutOnClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;

    target = null;
  }
}
