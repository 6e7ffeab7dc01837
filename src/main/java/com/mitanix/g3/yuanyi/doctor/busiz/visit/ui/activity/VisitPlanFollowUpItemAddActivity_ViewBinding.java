/*
 * Connects the views of VisitPlanFollowUpItemAddActivity to its fields and sends clicks on the
 * type, time and delete views to its onClick. The constructor finds each required view by id,
 * casts it to the field's type and keeps the clickable ones so unbind can detach their listeners.
 * unbind clears the activity's fields and the listeners and may run only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class VisitPlanFollowUpItemAddActivity_ViewBinding implements Unbinder {
  private VisitPlanFollowUpItemAddActivity target;

  private View mTypeView;

  private View mTimeView;

  private View mDeleteView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs, as onCreate does before binding.
   */
  public VisitPlanFollowUpItemAddActivity_ViewBinding(VisitPlanFollowUpItemAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitPlanFollowUpItemAddActivity_ViewBinding(final VisitPlanFollowUpItemAddActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mType' and method 'onClick'");
    target.mType = Utils.castView(view, R.id.tv_type, "field 'mType'", SuperTextView.class);
    mTypeView = view;
    // Each click listener filters rapid repeated taps and forwards the view to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTime' and method 'onClick'");
    target.mTime = Utils.castView(view, R.id.tv_time, "field 'mTime'", SuperTextView.class);
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_plan, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.delete_plan, "field 'mTvDelete'", TextView.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitPlanFollowUpItemAddActivity target = this.target;
    // A second call finds target already null and throws, so the activity must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTime = null;
    target.mEtContent = null;
    target.mTvDelete = null;

    mTypeView.setOnClickListener(null);
    mTypeView = null;
    mTimeView.setOnClickListener(null);
    mTimeView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
  }
}
