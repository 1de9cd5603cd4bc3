/*
 * Binds a CustomPopup to its inflated layout. The constructor fills the recycler view, the two
 * date labels and a four-element check box list. It also sets click listeners on eight views, each
 * forwarding to a popup handler, and keeps those views in private fields. unbind nulls the popup's
 * fields, detaches each listener and drops the target, and it may run only once.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

public class CustomPopup_ViewBinding<T extends CustomPopup> implements Unbinder {
  protected T target;

  private View orderTimeView;

  private View classTimeView;

  private View checkBox1View;

  private View checkBox2View;

  private View checkBox3View;

  private View checkBox4View;

  private View resetTextView;

  private View okTextView;

  @UiThread
  public CustomPopup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'recyclerView'", RecyclerView.class);
    // order_time_text is both a field and a click target, so it is found once untyped and then
    // cast; castView throws, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.order_time_text, "field 'tvOrder' and method 'textOrder'");
    target.tvOrder = Utils.castView(view, R.id.order_time_text, "field 'tvOrder'", TextView.class);
    orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_time_text, "field 'tvClass' and method 'textClass'");
    target.tvClass = Utils.castView(view, R.id.class_time_text, "field 'tvClass'", TextView.class);
    classTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClass();
      }
    });
    // All four status boxes share one handler, which tells them apart by the id of the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.checkbox1, "method 'checkBoxOnClick'");
    checkBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "method 'checkBoxOnClick'");
    checkBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox3, "method 'checkBoxOnClick'");
    checkBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox4, "method 'checkBoxOnClick'");
    checkBox4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxOnClick(p0);
      }
    });
    // reset_text and ok_text share onBtnClick in the same way.
    view = Utils.findRequiredView(source, R.id.reset_text, "method 'onBtnClick'");
    resetTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_text, "method 'onBtnClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // checkBoxList is built from the four ids in order, so indices 0 to 3 match checkbox1 to
    // checkbox4, the same order CustomPopup uses for statusList. The same views also carry the
    // click listeners set above.
    target.checkBoxList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBoxList'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkBoxList'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkBoxList'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkBoxList'", CheckBox.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvOrder = null;
    target.tvClass = null;
    // Once this is null, CustomPopup.setInit returns at its first check.
    target.checkBoxList = null;

    // Each view drops its listener, which captured target, so the views no longer reach the popup.
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
    classTimeView.setOnClickListener(null);
    classTimeView = null;
    checkBox1View.setOnClickListener(null);
    checkBox1View = null;
    checkBox2View.setOnClickListener(null);
    checkBox2View = null;
    checkBox3View.setOnClickListener(null);
    checkBox3View = null;
    checkBox4View.setOnClickListener(null);
    checkBox4View = null;
    resetTextView.setOnClickListener(null);
    resetTextView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;

    this.target = null;
  }
}
