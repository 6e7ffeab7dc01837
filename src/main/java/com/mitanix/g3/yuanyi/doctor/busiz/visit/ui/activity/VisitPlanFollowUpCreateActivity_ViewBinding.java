/*
 * Finds the plan screen's views in a root view and assigns them to its fields. The time, illness,
 * illness condition and add-item views also get debouncing listeners that all call the one
 * onClick, which tells them apart by view id. Each clickable view is kept in a field so that
 * unbind can detach its listener and drop the reference.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class VisitPlanFollowUpCreateActivity_ViewBinding implements Unbinder {
  private VisitPlanFollowUpCreateActivity target;

  private View view2131297669;

  private View view2131297596;

  private View view2131297597;

  private View view2131296366;

  public VisitPlanFollowUpCreateActivity_ViewBinding(VisitPlanFollowUpCreateActivity target) {
    // The window's decor view is the root, so every id must be in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VisitPlanFollowUpCreateActivity_ViewBinding(final VisitPlanFollowUpCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if et_name is missing or is not an EditText, and the message names the field.
    target.mEtPlanName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtPlanName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvPlanTime' and method 'onClick'");
    target.mTvPlanTime = Utils.castView(view, R.id.tv_time, "field 'mTvPlanTime'", SuperTextView.class);
    view2131297669 = view;
    // The debouncing listener suppresses a second tap that comes before the first is handled, so a
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick tells the four sources apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illness, "field 'mTvIllness' and method 'onClick'");
    target.mTvIllness = Utils.castView(view, R.id.tv_illness, "field 'mTvIllness'", SuperTextView.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illness_condition, "field 'mTvIllnessCondition' and method 'onClick'");
    target.mTvIllnessCondition = Utils.castView(view, R.id.tv_illness_condition, "field 'mTvIllnessCondition'", SuperTextView.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click binding, so no reference to it is kept for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_plan, "field 'mAddPlan' and method 'onClick'");
    target.mAddPlan = Utils.castView(view, R.id.add_plan, "field 'mAddPlan'", TextView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitPlanFollowUpCreateActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPlanName = null;
    target.mTvPlanTime = null;
    target.mTvIllness = null;
    target.mTvIllnessCondition = null;
    target.mRecyclerView = null;
    target.mAddPlan = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
