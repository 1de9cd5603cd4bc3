/*
 * Connects EnterRecordFragment to its inflated layout. The constructor looks up each view by id,
 * writes it into the fragment's matching field, and routes taps on the three filter rows to
 * typeLayout; unbind reverses each of these steps. Each lookup throws when the layout lacks the
 * id, so the fragment can use these fields without null checks between bind and unbind.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EnterRecordFragment_ViewBinding<T extends EnterRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the type row so that unbind can detach its listener. The next two fields do the same for
   * the event date row and the sign-up date row.
   */
  private View view2131230966;

  private View view2131230949;

  private View view2131230961;

  @UiThread
  public EnterRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvActiveDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvActiveDate'", TextView.class);
    target.mTvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'typeLayout'");
    view2131230966 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on a
    // row opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'typeLayout'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'typeLayout'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared at the end of the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, which is why its request callbacks check
    // refreshLayout before using it.
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mEtSearch = null;
    target.mTvType = null;
    target.mTvActiveDate = null;
    target.mTvSubmitDate = null;

    // Detaching the listeners stops a later tap from calling typeLayout on a fragment whose views
    // are gone.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;

    this.target = null;
  }
}
