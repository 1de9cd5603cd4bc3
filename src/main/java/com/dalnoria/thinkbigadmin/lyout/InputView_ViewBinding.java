/*
 * Binds InputView's views and clicks in the ButterKnife style: the constructor looks up the
 * required views in source, assigns etText and popView, and points both button views at
 * backOnClick. unbind reverses each step and clears target, so one binding instance can be unbound
 * only once.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class InputView_ViewBinding<T extends InputView> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131230771;

  private View view2131231010;

  @UiThread
  public InputView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view missing from source makes the lookup throw, and the message names the field
    // it was meant for.
    target.etText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'etText'", EditText.class);
    target.popView = Utils.findRequiredView(source, R.id.pop_view, "field 'popView'");
    view = Utils.findRequiredView(source, R.id.back_text, "method 'backOnClick'");
    view2131230771 = view;
    // The debouncing listener drops rapid repeated clicks before they reach backOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_text, "method 'backOnClick'");
    view2131231010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etText = null;
    target.popView = null;

    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131231010.setOnClickListener(null);
    view2131231010 = null;

    this.target = null;
  }
}
