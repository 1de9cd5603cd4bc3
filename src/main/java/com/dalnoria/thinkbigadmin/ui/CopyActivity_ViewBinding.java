/*
 * ButterKnife binding for CopyActivity: the constructor finds each view by id in source, stores it
 * in the activity's fields, and attaches debounced click listeners that forward to dateOnClick,
 * back or copyDetail. Views with listeners are also kept in private fields so unbind can detach
 * them. unbind then nulls the activity's fields and those references and can run only once.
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

public class CopyActivity_ViewBinding<T extends CopyActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View tvCurrentDateView;

  private View etDataView;

  private View etTimeView;

  private View etTime2View;

  private View etDataendView;

  private View etTimeendView;

  private View backImgView;

  private View btnConfirmView;

  @UiThread
  public CopyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_current_date, "field 'Tv_category' and method 'dateOnClick'");
    target.Tv_category = Utils.castView(view, R.id.tv_current_date, "field 'Tv_category'", TextView.class);
    tvCurrentDateView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs dateOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the shared switch in dateOnClick, which relies on p0's id.
        target.dateOnClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.Et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'Et_remark'", EditText.class);
    target.Et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'Et_type'", EditText.class);
    target.Et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'Et_adress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_data, "field 'Et_data' and method 'dateOnClick'");
    target.Et_data = Utils.castView(view, R.id.et_data, "field 'Et_data'", TextView.class);
    etDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'Et_time' and method 'dateOnClick'");
    target.Et_time = Utils.castView(view, R.id.et_time, "field 'Et_time'", TextView.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time2, "field 'Et_time2' and method 'dateOnClick'");
    target.Et_time2 = Utils.castView(view, R.id.et_time2, "field 'Et_time2'", TextView.class);
    etTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dataend, "field 'Et_dataend' and method 'dateOnClick'");
    target.Et_dataend = Utils.castView(view, R.id.et_dataend, "field 'Et_dataend'", TextView.class);
    etDataendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_timeend, "field 'Et_timeend' and method 'dateOnClick'");
    target.Et_timeend = Utils.castView(view, R.id.et_timeend, "field 'Et_timeend'", TextView.class);
    etTimeendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOnClick(p0);
      }
    });
    target.week_edt = Utils.findRequiredViewAsType(source, R.id.week_edt, "field 'week_edt'", TextView.class);
    target.weekend_edt = Utils.findRequiredViewAsType(source, R.id.weekend_edt, "field 'weekend_edt'", TextView.class);
    target.Et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'Et_people'", EditText.class);
    target.Et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'Et_describe'", EditText.class);
    target.layout_this_date = Utils.findRequiredViewAsType(source, R.id.layout_this_date, "field 'layout_this_date'", LinearLayout.class);
    // back_img and btn_confirm have no field in the activity; only their click methods are bound.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'copyDetail'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes the confirm button to the network submission in copyDetail.
        target.copyDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree.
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

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    tvCurrentDateView.setOnClickListener(null);
    tvCurrentDateView = null;
    etDataView.setOnClickListener(null);
    etDataView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    etTime2View.setOnClickListener(null);
    etTime2View = null;
    etDataendView.setOnClickListener(null);
    etDataendView = null;
    etTimeendView.setOnClickListener(null);
    etTimeendView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Marks the binding as cleared; any later unbind call fails with the exception above.
    this.target = null;
  }
}
