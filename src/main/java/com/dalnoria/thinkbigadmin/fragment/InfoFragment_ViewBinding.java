/*
 * Connects InfoFragment to its layout. The name text view is written into tvName, and six menu
 * rows are looked up and given listeners that each call layoutOnClick with the tapped view, whose
 * id then picks the action. unbind clears tvName and detaches every listener, and a second unbind
 * throws because target has been set to null.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps one clicked row so that unbind can remove its listener. In
   * order they hold the visit record, ranking, password, setting, logout and content rows.
   */
  private View view2131231210;

  private View view2131231041;

  private View view2131231021;

  private View view2131231086;

  private View view2131230975;

  private View view2131230823;

  @UiThread
  public InfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no name_text view, so tvName is non-null once binding succeeds.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visit_record_layout, "method 'layoutOnClick'");
    view2131231210 = view;
    // Taps that arrive in quick succession are dropped, so a double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_layout, "method 'layoutOnClick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_layout, "method 'layoutOnClick'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'layoutOnClick'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'layoutOnClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'layoutOnClick'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, so the fragment holds no view after unbind.
    target.tvName = null;

    // With the listeners removed, a tap arriving after unbind cannot reach layoutOnClick.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;

    this.target = null;
  }
}
