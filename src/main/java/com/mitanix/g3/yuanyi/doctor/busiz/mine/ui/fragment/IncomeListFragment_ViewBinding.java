/*
 * Connects IncomeListFragment's annotated fields to views in the given layout and routes clicks on
 * ll_root, ll_reset and ll_type to onViewClicked. The constructor looks up each required view and
 * fails if one is missing or of the wrong type. It also keeps the three clickable views, so unbind
 * can detach their listeners.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeListFragment_ViewBinding implements Unbinder {
  private IncomeListFragment target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View view7f0902b3;

  private View view7f0902b0;

  private View view7f0902ba;

  @UiThread
  public IncomeListFragment_ViewBinding(final IncomeListFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // ll_root is both a field and a click target, so it is looked up once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view7f0902b3 = view;
    // The debouncing listener drops repeated taps that arrive before the first has been handled,
    // so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvType = null;
    target.llRoot = null;
    target.tvDate = null;
    target.llInfo = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
  }
}
