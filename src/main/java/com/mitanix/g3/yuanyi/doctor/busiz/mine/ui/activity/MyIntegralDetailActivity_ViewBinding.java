/*
 * Unbinder for MyIntegralDetailActivity: its constructor finds the tab layout and the pager under
 * the given root and stores them in the activity's fields, and unbind sets both back to null. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyIntegralDetailActivity_ViewBinding implements Unbinder {
  private MyIntegralDetailActivity target;

  @UiThread
  public MyIntegralDetailActivity_ViewBinding(MyIntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralDetailActivity_ViewBinding(MyIntegralDetailActivity target, View source) {
    this.target = target;

    // Throws if R.id.tablayout is missing or is not a SlidingTabLayout; the same check applies to
    // the pager on the next line.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
