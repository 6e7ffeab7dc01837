/*
 * Connects IncomeTypeDialog to its inflated layout. It finds the required grid and the two buttons
 * and sends both buttons' clicks to onViewClicked, where the view id tells them apart. unbind
 * reverses every step and may run only once, because it clears the target reference first.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class IncomeTypeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private IncomeTypeDialog target;

  private View cancelBtn;
  private View okBtn;

  @UiThread
  public IncomeTypeDialog_ViewBinding(IncomeTypeDialog target, View source) {
    this.target = target;

    // Looks up and casts the grid; a missing id or a wrong view type throws at bind time, naming
    // swipeTarget.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtn = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    okBtn = view;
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
    IncomeTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;

    // Each listener is removed before its reference is dropped, so the buttons stop calling into
    // the dialog.
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    okBtn.setOnClickListener(null);
    okBtn = null;
  }
}
