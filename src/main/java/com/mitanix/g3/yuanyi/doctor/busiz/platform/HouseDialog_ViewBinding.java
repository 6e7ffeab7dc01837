/*
 * Binds a HouseDialog to its layout. contentTv is looked up as a required TextView, and the ok_btn
 * view gets a debounced click listener that calls the dialog's no-argument onViewClicked(). unbind
 * may run only once; it clears contentTv and removes that listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class HouseDialog_ViewBinding implements Unbinder {
  private HouseDialog target;

  private View okBtnView;

  @UiThread
  public HouseDialog_ViewBinding(final HouseDialog target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // ok_btn is not stored on the dialog, so okBtnView is the only handle unbind has to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
