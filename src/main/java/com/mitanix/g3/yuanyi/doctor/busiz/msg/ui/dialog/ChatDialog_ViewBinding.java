/*
 * Connects ChatDialog to its inflated layout. The constructor looks up six views, fills the five
 * SuperTextView fields and sends every click to onViewClicked. It keeps each view so that unbind
 * can remove the listeners later. unbind may run only once; a second call throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class ChatDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as cleared.
   */
  private ChatDialog target;

  /**
   * Kept so unbind can detach the listeners; the coupon view is needed even though the dialog has
   * no field for it.
   */
  private View cancelStvView;
  private View reportStvView;
  private View recordStvView;
  private View takeStvView;
  private View solutionStvView;
  private View couponStvView;

  @UiThread
  public ChatDialog_ViewBinding(ChatDialog target, View source) {
    this.target = target;

    View view;
    // The text only names the field and method in an error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.cancel_stv, "field 'cancelStv' and method 'onViewClicked'");
    target.cancelStv = Utils.castView(view, R.id.cancel_stv, "field 'cancelStv'", SuperTextView.class);
    cancelStvView = view;
    // A debouncing listener ignores rapid repeat taps, so one tap cannot post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_stv, "field 'reportStv' and method 'onViewClicked'");
    target.reportStv = Utils.castView(view, R.id.report_stv, "field 'reportStv'", SuperTextView.class);
    reportStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_stv, "field 'recordStv' and method 'onViewClicked'");
    target.recordStv = Utils.castView(view, R.id.record_stv, "field 'recordStv'", SuperTextView.class);
    recordStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_stv, "field 'takeStv' and method 'onViewClicked'");
    target.takeStv = Utils.castView(view, R.id.take_stv, "field 'takeStv'", SuperTextView.class);
    takeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.solution_stv, "field 'solutionStv' and method 'onViewClicked'");
    target.solutionStv = Utils.castView(view, R.id.solution_stv, "field 'solutionStv'", SuperTextView.class);
    solutionStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and given a listener but never cast or assigned, because ChatDialog has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.coupon_stv, "method 'onViewClicked'");
    couponStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails at the guard above.
    this.target = null;

    target.cancelStv = null;
    target.reportStv = null;
    target.recordStv = null;
    target.takeStv = null;
    target.solutionStv = null;

    // Removing each listener drops the closure that holds target, so the view no longer keeps the
    // dialog alive.
    cancelStvView.setOnClickListener(null);
    cancelStvView = null;
    reportStvView.setOnClickListener(null);
    reportStvView = null;
    recordStvView.setOnClickListener(null);
    recordStvView = null;
    takeStvView.setOnClickListener(null);
    takeStvView = null;
    solutionStvView.setOnClickListener(null);
    solutionStvView = null;
    couponStvView.setOnClickListener(null);
    couponStvView = null;
  }
}
