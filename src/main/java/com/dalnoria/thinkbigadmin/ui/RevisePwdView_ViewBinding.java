/*
 * Connects the OK text and the back image of a RevisePwdView to `nextOnClick(View)` and
 * `backOnClick()` through debounced listeners. The two views are stored only in private fields.
 * `unbind()` uses them to remove the listeners and release the activity, and it may run only once.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class RevisePwdView_ViewBinding<T extends RevisePwdView> implements Unbinder {
  protected T target;

  private View okTextView;

  private View backImgView;

  @UiThread
  public RevisePwdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_text, "method 'nextOnClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded because `nextOnClick` takes a View parameter;
        // `backOnClick` below takes none, so nothing is passed to it.
        target.nextOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backOnClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backOnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This check exists only to reject a second `unbind()` call; the cleanup below uses only this
    // binding's own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each listener is removed before its view reference is dropped, so neither view keeps the
    // activity reachable through its listener.
    okTextView.setOnClickListener(null);
    okTextView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
