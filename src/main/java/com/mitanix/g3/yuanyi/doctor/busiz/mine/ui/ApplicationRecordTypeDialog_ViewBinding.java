/*
 * Connects ApplicationRecordTypeDialog to its inflated layout. The constructor looks up the
 * required RecyclerView and the two buttons and routes both buttons' clicks into the dialog's
 * onViewClicked. unbind undoes this and may run only once per binding, since the first call clears
 * the target reference.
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

public class ApplicationRecordTypeDialog_ViewBinding implements Unbinder {
  private ApplicationRecordTypeDialog target;

  /**
   * The buttons are kept only so unbind can remove their click listeners.
   */
  private View cancelBtn;
  private View okBtn;

  @UiThread
  public ApplicationRecordTypeDialog_ViewBinding(ApplicationRecordTypeDialog target,
                                                 View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws at bind time with a message naming
    // swipeTarget.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtn = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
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
    ApplicationRecordTypeDialog target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    okBtn.setOnClickListener(null);
    okBtn = null;
  }
}
