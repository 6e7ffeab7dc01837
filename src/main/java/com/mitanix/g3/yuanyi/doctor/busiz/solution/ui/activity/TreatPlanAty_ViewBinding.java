/*
 * Binds TreatPlanAty's four view fields and routes clicks on tip_top and btn_next_creat to
 * onViewClicked. It keeps the two clickable views so unbind can detach their listeners and clear
 * all the fields.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TreatPlanAty_ViewBinding implements Unbinder {
  private TreatPlanAty target;

  private View tipTopView;
  private View btnAssessView;

  public TreatPlanAty_ViewBinding(TreatPlanAty target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public TreatPlanAty_ViewBinding(final TreatPlanAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tip_top, "field 'tipTop' and method 'onViewClicked'");
    target.tipTop = Utils.castView(view, R.id.tip_top, "field 'tipTop'", SuperTextView.class);
    tipTopView = view;
    // ButterKnife's DebouncingOnClickListener forwards the click to onViewClicked, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next_creat, "field 'btnAssess' and method 'onViewClicked'");
    target.btnAssess = Utils.castView(view, R.id.btn_next_creat, "field 'btnAssess'", SuperButton.class);
    btnAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TreatPlanAty target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTop = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.btnAssess = null;

    // Removing the listeners stops the views from holding listeners that capture the activity
    // after unbind.
    tipTopView.setOnClickListener(null);
    tipTopView = null;
    btnAssessView.setOnClickListener(null);
    btnAssessView = null;
  }
}
