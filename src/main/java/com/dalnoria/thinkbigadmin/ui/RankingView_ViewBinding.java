/*
 * Wires the back image and the select area of a RankingView to its `backImg()` and `selectImg()`
 * methods through debounced click listeners. The activity has no view fields to fill, so the two
 * views are kept only in private fields here. `unbind()` uses those fields to detach the
 * listeners.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class RankingView_ViewBinding<T extends RankingView> implements Unbinder {
  protected T target;

  private View backImgView;

  private View selectLayoutView;

  @UiThread
  public RankingView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description mentions only the method, because a missing `back_img` id matters only for
    // this click handler.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backImg'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'selectImg'");
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectImg();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is not otherwise used in `unbind()`; the check only guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching the listener removes the captured reference to the activity before the view
    // reference is dropped.
    backImgView.setOnClickListener(null);
    backImgView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;

    this.target = null;
  }
}
