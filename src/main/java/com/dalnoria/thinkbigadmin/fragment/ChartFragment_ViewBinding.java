/*
 * Butter Knife binding that sets ChartFragment's barChart from the view with id chart1 when it is
 * built, and clears it on unbind. After unbind the fragment holds no reference to a view of a
 * destroyed layout.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the bar chart of ChartFragment; it sets no click listeners.
 */
public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'barChart'", BarChart.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barChart = null;

    this.target = null;
  }
}
