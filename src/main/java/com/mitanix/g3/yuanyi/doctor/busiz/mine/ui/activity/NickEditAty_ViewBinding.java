/*
 * Connects NickEditAty to its views. The constructor looks up the clear icon and the input field
 * by id, stores them in the activity's fields and routes clear-icon clicks to onViewClicked.
 * unbind reverses this, and a second unbind throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class NickEditAty_ViewBinding implements Unbinder {
  private NickEditAty target;

  private View clearStvView;

  public NickEditAty_ViewBinding(NickEditAty target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NickEditAty_ViewBinding(final NickEditAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clear_stv, "field 'clearStv' and method 'onViewClicked'");
    target.clearStv = Utils.castView(view, R.id.clear_stv, "field 'clearStv'", ImageView.class);
    clearStvView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    NickEditAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.clearStv = null;
    target.inputEt = null;

    clearStvView.setOnClickListener(null);
    clearStvView = null;
  }
}
