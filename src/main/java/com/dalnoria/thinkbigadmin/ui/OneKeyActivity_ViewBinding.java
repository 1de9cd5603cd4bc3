/*
 * Connects an OneKeyActivity to the views of its inflated layout. The constructor looks up each
 * view by id in `source` and stores it in the activity's fields. Ten of the views also get a
 * debounced click listener, and every listener calls the same `target.onClick(View)`. The
 * clickable views are also kept in private fields here, so `unbind()` can later detach their
 * listeners and null every reference. The constructor is meant for the UI thread, and `unbind()`
 * may be called only once per binding.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class OneKeyActivity_ViewBinding<T extends OneKeyActivity> implements Unbinder {
  /**
   * Set to null by `unbind()`, which makes a null value the marker that this binding has already
   * been released.
   */
  protected T target;

  /**
   * These private View fields exist only so that `unbind()` can reach the clickable views; four of
   * them (back, view, confirm, back-content) are not stored on the activity at all.
   */
  private View tvContentAView;

  private View tvContentBView;

  private View tvContentCView;

  private View tvSelectAView;

  private View tvSelectBView;

  private View tvSelectCView;

  private View ivBackView;

  private View tvViewView;

  private View tvConfirmView;

  private View ivBackContentView;

  @UiThread
  public OneKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One temporary variable is reused for every clickable view; its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    // `findRequiredView` throws IllegalStateException with this description if the id is missing
    // from `source`, so a layout mismatch fails at bind time instead of as a later null
    // dereference.
    target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutView = Utils.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    // The view is fetched untyped first, because it serves both the field and the click listener.
    // `castView` then checks that it really is a TextView, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_content_a, "field 'mTvContentA' and method 'onClick'");
    target.mTvContentA = Utils.castView(view, R.id.tv_content_a, "field 'mTvContentA'", TextView.class);
    tvContentAView = view;
    // Each listener passes the clicked view to the one shared `onClick`, which has to tell the
    // buttons apart by the view it receives. DebouncingOnClickListener drops rapid repeat clicks
    // before they reach `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_b, "field 'mTvContentB' and method 'onClick'");
    target.mTvContentB = Utils.castView(view, R.id.tv_content_b, "field 'mTvContentB'", TextView.class);
    tvContentBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_c, "field 'mTvContentC' and method 'onClick'");
    target.mTvContentC = Utils.castView(view, R.id.tv_content_c, "field 'mTvContentC'", TextView.class);
    tvContentCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_a, "field 'mTvSelectA' and method 'onClick'");
    target.mTvSelectA = Utils.castView(view, R.id.tv_select_a, "field 'mTvSelectA'", TextView.class);
    tvSelectAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_b, "field 'mTvSelectB' and method 'onClick'");
    target.mTvSelectB = Utils.castView(view, R.id.tv_select_b, "field 'mTvSelectB'", TextView.class);
    tvSelectBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_c, "field 'mTvSelectC' and method 'onClick'");
    target.mTvSelectC = Utils.castView(view, R.id.tv_select_c, "field 'mTvSelectC'", TextView.class);
    tvSelectCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // For views that have no click handler, `findRequiredViewAsType` finds the view and checks its
    // type in a single call.
    target.mRecyclerA = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecyclerA'", RecyclerView.class);
    target.mRecyclerB = Utils.findRequiredViewAsType(source, R.id.recycler_b, "field 'mRecyclerB'", RecyclerView.class);
    target.mRecyclerC = Utils.findRequiredViewAsType(source, R.id.recycler_c, "field 'mRecyclerC'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // This view has a click handler but no activity field, so the private `ivBackView` is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "method 'onClick'");
    tvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_content, "method 'onClick'");
    ivBackContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind()` fails fast here instead of dereferencing the listener fields that the
    // first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields stops it from holding on to views it may no longer use after
    // unbinding.
    target.mLayoutContent = null;
    target.mLayoutView = null;
    target.mTvContentA = null;
    target.mTvContentB = null;
    target.mTvContentC = null;
    target.mTvSelectA = null;
    target.mTvSelectB = null;
    target.mTvSelectC = null;
    target.mRecyclerA = null;
    target.mRecyclerB = null;
    target.mRecyclerC = null;
    target.mRecyclerView = null;
    target.mTvCount = null;

    // Each anonymous listener captures `target`, so removing it breaks the link from the view back
    // to the activity before the reference here is dropped.
    tvContentAView.setOnClickListener(null);
    tvContentAView = null;
    tvContentBView.setOnClickListener(null);
    tvContentBView = null;
    tvContentCView.setOnClickListener(null);
    tvContentCView = null;
    tvSelectAView.setOnClickListener(null);
    tvSelectAView = null;
    tvSelectBView.setOnClickListener(null);
    tvSelectBView = null;
    tvSelectCView.setOnClickListener(null);
    tvSelectCView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackContentView.setOnClickListener(null);
    ivBackContentView = null;

    // This is cleared last, after all the work above has completed, so the already-cleared check
    // only trips once unbinding has fully happened.
    this.target = null;
  }
}
