/*
 * Wires the views of an AddActivity layout to the activity's fields and click handlers, then
 * undoes that wiring. The constructor finds each required view inside the source view, casts it to
 * the field's type and stores it on the target. It routes clicks from six date and time text views
 * to dateOnClick, from a back image to back and from a confirm button to addDetail. Each view that
 * gets a listener is also kept in a field here, so unbind can remove the listener later. unbind
 * clears the target's fields and these references, and a second call throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

/**
 * T lets the binding serve AddActivity or a subclass; its fields are assigned directly from this
 * class, so they cannot be private.
 */
public class AddActivity_ViewBinding<T extends AddActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; afterwards null marks the binding as cleared, which
   * unbind checks first.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the dateOnClick listener from the view also stored in
   * Tv_category.
   */
  private View view2131231166;

  private View view2131230861;

  private View view2131230871;

  private View view2131230872;

  private View view2131230862;

  private View view2131230873;

  /**
   * The back image has no field on the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View view2131230770;

  /**
   * Same for the confirm button, which is likewise bound only to a method.
   */
  private View view2131230781;

  @UiThread
  public AddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports
    // everything that depended on this view.
    view = Utils.findRequiredView(source, R.id.tv_current_date, "field 'Tv_category' and method 'dateOnClick'");
    // castView reuses the view found above, so one lookup serves both the field and the listener.
    target.Tv_category = Utils.castView(view, R.id.tv_current_date, "field 'Tv_category'", TextView.class);
    view2131231166 = view;
    // The debouncing listener ignores a click that follows another too soon, so a quick double tap
    // does not call dateOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Six views share dateOnClick, which gets the clicked view so it can tell which field was
        // tapped.
        target.dateOnClick(clickedView);
      }
    });
    // These views only fill fields; with no listener attached, no reference to them needs to be
    // kept here.
    target.Et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'Et_remark'", EditText.class);
    target.Et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'Et_type'", EditText.class);
    target.Et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'Et_adress'", EditText.class);
    // Like the other dateOnClick views, Et_data is cast to TextView rather than EditText.
    view = Utils.findRequiredView(source, R.id.et_data, "field 'Et_data' and method 'dateOnClick'");
    target.Et_data = Utils.castView(view, R.id.et_data, "field 'Et_data'", TextView.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dateOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'Et_time' and method 'dateOnClick'");
    target.Et_time = Utils.castView(view, R.id.et_time, "field 'Et_time'", TextView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dateOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time2, "field 'Et_time2' and method 'dateOnClick'");
    target.Et_time2 = Utils.castView(view, R.id.et_time2, "field 'Et_time2'", TextView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dateOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dataend, "field 'Et_dataend' and method 'dateOnClick'");
    target.Et_dataend = Utils.castView(view, R.id.et_dataend, "field 'Et_dataend'", TextView.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dateOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_timeend, "field 'Et_timeend' and method 'dateOnClick'");
    target.Et_timeend = Utils.castView(view, R.id.et_timeend, "field 'Et_timeend'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dateOnClick(clickedView);
      }
    });
    target.week_edt = Utils.findRequiredViewAsType(source, R.id.week_edt, "field 'week_edt'", TextView.class);
    target.weekend_edt = Utils.findRequiredViewAsType(source, R.id.weekend_edt, "field 'weekend_edt'", TextView.class);
    target.Et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'Et_people'", EditText.class);
    target.Et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'Et_describe'", EditText.class);
    target.layout_this_date = Utils.findRequiredViewAsType(source, R.id.layout_this_date, "field 'layout_this_date'", LinearLayout.class);
    // Only a method is bound here, so the view is found but neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'addDetail'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of running a second time over fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's references to the views makes any later use show up as a null
    // reference.
    target.Tv_category = null;
    target.Et_remark = null;
    target.Et_type = null;
    target.Et_adress = null;
    target.Et_data = null;
    target.Et_time = null;
    target.Et_time2 = null;
    target.Et_dataend = null;
    target.Et_timeend = null;
    target.week_edt = null;
    target.weekend_edt = null;
    target.Et_people = null;
    target.Et_describe = null;
    target.layout_this_date = null;

    // Each anonymous listener captures target, so removing it cuts the link from view to activity
    // before the reference is dropped.
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;

    // Cleared last, so the check at the top catches any further unbind.
    this.target = null;
  }
}
