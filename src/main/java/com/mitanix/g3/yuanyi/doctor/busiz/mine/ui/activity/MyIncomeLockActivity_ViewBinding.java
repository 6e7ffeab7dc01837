/*
 * Unbinder for MyIncomeLockActivity: its constructor finds R.id.viewpager under the given root
 * view and stores it in mViewPager, and unbind sets that field back to null. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class MyIncomeLockActivity_ViewBinding implements Unbinder {
  private MyIncomeLockActivity target;

  @UiThread
  public MyIncomeLockActivity_ViewBinding(MyIncomeLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeLockActivity_ViewBinding(MyIncomeLockActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a ViewPager, so the layout must contain
    // one.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeLockActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
