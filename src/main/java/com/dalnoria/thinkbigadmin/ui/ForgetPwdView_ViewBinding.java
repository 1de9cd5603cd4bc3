/*
 * Connects two clickable views of ForgetPwdView's layout to its click methods: next_text to
 * nextOnClick and back_img to backOnClick. The constructor looks up each view, stores it and
 * attaches a debouncing listener. unbind detaches both listeners and clears target, and a second
 * call throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class ForgetPwdView_ViewBinding<T extends ForgetPwdView> implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  protected T target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131231000;

  private View view2131230770;

  /**
   * Both ids must be in the layout, or construction fails when it looks them up.
   */
  @UiThread
  public ForgetPwdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_text, "method 'nextOnClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // nextOnClick takes the tapped view, so it is passed through.
        target.nextOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backOnClick'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // backOnClick takes no arguments, so the tapped view is not passed on.
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard stops a second unbind before it dereferences the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
