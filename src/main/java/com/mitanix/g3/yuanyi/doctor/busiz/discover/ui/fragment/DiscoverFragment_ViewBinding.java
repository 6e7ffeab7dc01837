/*
 * Connects DiscoverFragment's tab layout, view pager and publish text view to views found by id.
 * It routes clicks on the publish view to DiscoverFragment.onClick, and unbind clears the fields
 * and removes that click listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Keeps the publish view so unbind can detach the click listener set on it.
   */
  private View view7f090366;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the mTvPublish field and the click handler, so the same view is cast
    // and kept.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.publish, "field 'mTvPublish'", TextView.class);
    view7f090366 = view;
    // DebouncingOnClickListener drops repeated taps that arrive too close together, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvPublish = null;

    // Removing the listener stops a late click from calling into a fragment whose bindings are
    // cleared.
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
  }
}
