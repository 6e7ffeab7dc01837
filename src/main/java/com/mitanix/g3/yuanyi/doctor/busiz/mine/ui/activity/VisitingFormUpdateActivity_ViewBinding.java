/*
 * Connects VisitingFormUpdateActivity to its layout. The constructor looks up the seven TextView
 * fields by id, failing if a required view is missing or has the wrong type. It also gives eight
 * views a debouncing click listener that forwards to onViewClicked, and the four time views serve
 * as both field and click target. Each clicked view is kept in its own field so unbind can remove
 * its listener. unbind clears the activity's view fields and these references once; a second call
 * throws IllegalStateException, because target is already null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class VisitingFormUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the already-cleared marker.
   */
  private VisitingFormUpdateActivity target;

  /**
   * Each of these eight fields holds one view whose click listener was set, kept only so unbind
   * can detach it.
   */
  private View view7f090516;

  private View view7f090515;

  private View view7f090561;

  private View view7f090560;

  private View view7f0902bd;

  private View view7f0902bc;

  private View view7f0902b0;

  private View view7f0902c4;

  /**
   * Searches the activity window's decor view, so the layout must already be set when this runs.
   */
  public VisitingFormUpdateActivity_ViewBinding(VisitingFormUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitingFormUpdateActivity_ViewBinding(final VisitingFormUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvVisitingHospital = Utils.findRequiredViewAsType(source, R.id.tv_visiting_hospital, "field 'tvVisitingHospital'", TextView.class);
    target.tvVisitingAddress = Utils.findRequiredViewAsType(source, R.id.tv_visiting_address, "field 'tvVisitingAddress'", TextView.class);
    // findRequiredView fails with the given description if the id is absent. castView then checks
    // the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_am_start_time, "field 'tvAmStartTime' and method 'onViewClicked'");
    target.tvAmStartTime = Utils.castView(view, R.id.tv_am_start_time, "field 'tvAmStartTime'", TextView.class);
    view7f090516 = view;
    // Each listener passes the click on to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am_end_time, "field 'tvAmEndTime' and method 'onViewClicked'");
    target.tvAmEndTime = Utils.castView(view, R.id.tv_am_end_time, "field 'tvAmEndTime'", TextView.class);
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_start_time, "field 'tvPmStartTime' and method 'onViewClicked'");
    target.tvPmStartTime = Utils.castView(view, R.id.tv_pm_start_time, "field 'tvPmStartTime'", TextView.class);
    view7f090561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_end_time, "field 'tvPmEndTime' and method 'onViewClicked'");
    target.tvPmEndTime = Utils.castView(view, R.id.tv_pm_end_time, "field 'tvPmEndTime'", TextView.class);
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hospital, address, cycle and segment rows only forward clicks, so they have no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_visiting_hospital, "method 'onViewClicked'");
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visiting_address, "method 'onViewClicked'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cycle, "method 'onViewClicked'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitingFormUpdateActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.tvCycle = null;
    target.tvVisitingHospital = null;
    target.tvVisitingAddress = null;
    target.tvAmStartTime = null;
    target.tvAmEndTime = null;
    target.tvPmStartTime = null;
    target.tvPmEndTime = null;

    // Listeners are removed so the views no longer call back into the cleared target.
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
  }
}
