/*
 * Wires clicks for WorkSpaceFragment. The constructor looks up the two views in the inflated
 * layout and routes their clicks to onViewClicked, and unbind detaches them again.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class WorkSpaceFragment_ViewBinding implements Unbinder {
  private WorkSpaceFragment target;

  private View suifangView;

  private View yuyueView;

  public WorkSpaceFragment_ViewBinding(final WorkSpaceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout lacks this id, so a renamed or
    // removed view shows up at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.suifang, "method 'onViewClicked'");
    suifangView = view;
    // Once a click is accepted, further clicks are ignored until the main thread re-enables the
    // listener, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue, "method 'onViewClicked'");
    yuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that has already been unbound, so a repeated unbind fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    suifangView.setOnClickListener(null);
    suifangView = null;
    yuyueView.setOnClickListener(null);
    yuyueView = null;
  }
}
