/*
 * Butter Knife binding for LessonDetailsView. The constructor looks up every required view,
 * assigns the target's fields, wires nine click targets through DebouncingOnClickListener and
 * fills signedList. unbind reverses this: it nulls the fields, removes each listener and drops
 * target. The clickable views are kept in private fields here so unbind can reach them without the
 * target. Build it once per inflated layout and unbind once; a second unbind throws.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.thinkbigadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the views of LessonDetailsView and sends the two tab clicks to signedOnClick and the
 * action rows to scanInputOnClick.
 */
public class LessonDetailsView_ViewBinding<T extends LessonDetailsView> implements Unbinder {
  /**
   * unbind sets this to null, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * signedBtnView through scanView hold each clicked view only so unbind can remove its listener.
   * The seven action views have no target field of their own.
   */
  private View signedBtnView;

  private View unSignedBtnView;

  private View backView;

  private View summaryView;

  private View copyView;

  private View changeView;

  private View applyView;

  private View qrCodeView;

  private View scanView;

  @UiThread
  public LessonDetailsView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clicked view, since every one must be both stored and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvMessage is bound to tv_time and tvArea to tv_address. The field names differ from the ids,
    // so a rename on either side must keep this pairing.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvMessage'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvArea'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.sum_text, "field 'tvSum'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.signed_text, "field 'tvSigned'", TextView.class);
    target.tvUnsigned = Utils.findRequiredViewAsType(source, R.id.unsigned_text, "field 'tvUnsigned'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'tvNull'", TextView.class);
    // One lookup serves both the field and the click handler of each tab.
    view = Utils.findRequiredView(source, R.id.signed_btn, "field 'signedLayout' and method 'signedOnClick'");
    target.signedLayout = view;
    signedBtnView = view;
    // The debouncing listener ignores clicks until the accepted one's frame has passed, so a fast
    // double tap calls signedOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so signedOnClick can tell signed_btn from unSigned_btn.
        target.signedOnClick(p0);
      }
    });
    // Same handler as the signed tab; only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.unSigned_btn, "field 'unSignedLayout' and method 'signedOnClick'");
    target.unSignedLayout = view;
    unSignedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signedOnClick(p0);
      }
    });
    target.tvSingleHint = Utils.findRequiredViewAsType(source, R.id.single_date_hint, "field 'tvSingleHint'", TextView.class);
    // The seven action views share scanInputOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'scanInputOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "method 'scanInputOnClick'");
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copy, "method 'scanInputOnClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change, "method 'scanInputOnClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_apply, "method 'scanInputOnClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qr_code, "method 'scanInputOnClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'scanInputOnClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    // The list order signed_btn, unSigned_btn is the order of the @BindViews ids.
    target.signedList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.signed_btn, "field 'signedList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.unSigned_btn, "field 'signedList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws before any field or listener is touched, so a failed second unbind changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the views be collected once the layout is discarded, even while the
    // target lives on.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.imgView = null;
    target.tvArea = null;
    target.tvSum = null;
    target.tvSigned = null;
    target.tvUnsigned = null;
    target.tvNull = null;
    // signedLayout and unSignedLayout point at the same views as signedBtnView and
    // unSignedBtnView. Nulling these fields does not remove their listeners; that happens below.
    target.signedLayout = null;
    target.unSignedLayout = null;
    target.tvSingleHint = null;
    // signedList holds the same two tab views again, so all three references to each tab are
    // cleared by the end of unbind.
    target.signedList = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped. Left in place, they would keep the target reachable from the views.
    signedBtnView.setOnClickListener(null);
    signedBtnView = null;
    unSignedBtnView.setOnClickListener(null);
    unSignedBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    // Cleared last so the check at the top rejects any later unbind.
    this.target = null;
  }
}
