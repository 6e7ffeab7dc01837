/*
 * Unbinder for MyQrCodeActivity: it finds eight views by id and stores them in the activity's
 * fields. It also attaches DebouncingOnClickListener to the save and share buttons; both call
 * onViewClicked, which tells them apart by view id. unbind clears the fields, detaches both
 * listeners and throws if called twice. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * Reference to the save button, kept so unbind can detach its click listener.
   */
  private View view2131297644;

  /**
   * Reference to the share button, kept for the same reason.
   */
  private View view2131297645;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all eight views.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    target.ivHeaderQrCode = Utils.findRequiredViewAsType(source, R.id.iv_header_qr_code, "field 'ivHeaderQrCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    // Throws if the button is missing; the message names onViewClicked as the method that needs
    // it.
    view2131297644 = Utils.findRequiredView(source, R.id.tv_qcode_save, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap calls onViewClicked once.
    view2131297644.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297645 = Utils.findRequiredView(source, R.id.tv_qcode_share, "method 'onViewClicked'");
    view2131297645.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvTitle = null;
    target.llName = null;
    target.tvDoor = null;
    target.ivHeaderQrCode = null;
    target.ivQrCode = null;
    target.llQrCode = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}
