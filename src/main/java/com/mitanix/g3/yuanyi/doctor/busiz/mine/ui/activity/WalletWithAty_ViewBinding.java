/*
 * Binds WalletWithAty's submit button: it finds the required view, casts it into submitBtn, and
 * forwards debounced clicks to the no-argument onViewClicked. unbind clears the field and the
 * listener, and it throws if it is called twice.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;

public class WalletWithAty_ViewBinding implements Unbinder {
  private WalletWithAty target;

  private View submitBtnView;

  public WalletWithAty_ViewBinding(WalletWithAty target) {
    // Searches from the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WalletWithAty_ViewBinding(final WalletWithAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SuperButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
