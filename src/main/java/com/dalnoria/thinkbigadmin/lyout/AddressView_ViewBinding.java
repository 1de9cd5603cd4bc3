/*
 * Butter Knife binding that fills AddressView's recyclerView from the id recyclerView and nulls it
 * again on unbind. findRequiredViewAsType throws when that view is missing or of another type.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;

/**
 * Binds the list of AddressView; it sets no click listeners.
 */
public class AddressView_ViewBinding<T extends AddressView> implements Unbinder {
  protected T target;

  @UiThread
  public AddressView_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears target, so a repeat call throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
