/*
 * Binds MineFrag's view fields to views found by id in a given root, and wires three clickable
 * views to its onViewClicked handler. The constructor does every lookup and sets up the listeners
 * in one pass. It keeps the clickable views in private fields so that unbind can later detach
 * their listeners and clear both the target's fields and its own references. The object works once
 * only: after unbind it holds no target, and a second unbind throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value is how unbind detects that it
   * has already run.
   */
  private MineFrag target;

  /**
   * Kept only so that unbind can remove the click listeners. ll_info has no field on the target,
   * so llInfoView is the only reference to that view held here.
   */
  private View btnAuthoApplyView;
  private View llInfoView;
  private View btnInconmeDrawView;

  public MineFrag_ViewBinding(final MineFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if source has no view with the id or the view has another type.
    // The quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    // Found first as a plain View so that the same reference can be cast into the target field and
    // also given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_autho_apply, "field 'btnAuthoApply' and method 'onViewClicked'");
    target.btnAuthoApply = Utils.castView(view, R.id.btn_autho_apply, "field 'btnAuthoApply'", SuperButton.class);
    btnAuthoApplyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself. It
    // forwards the clicked view, so the handler receives which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myIncomeTotalTv = Utils.findRequiredViewAsType(source, R.id.my_income_total_tv, "field 'myIncomeTotalTv'", TextView.class);
    target.stvBalance = Utils.findRequiredViewAsType(source, R.id.stv_balance, "field 'stvBalance'", SuperTextView.class);
    target.stvBalanceExpected = Utils.findRequiredViewAsType(source, R.id.stv_balance_expected, "field 'stvBalanceExpected'", SuperTextView.class);
    target.cbIncome = Utils.findRequiredViewAsType(source, R.id.cb_income, "field 'cbIncome'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inconme_draw, "method 'onViewClicked'");
    btnInconmeDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.tvAuth = null;
    target.btnAuthoApply = null;
    target.myIncomeTotalTv = null;
    target.stvBalance = null;
    target.stvBalanceExpected = null;
    target.cbIncome = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listeners, which capture target.
    btnAuthoApplyView.setOnClickListener(null);
    btnAuthoApplyView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    btnInconmeDrawView.setOnClickListener(null);
    btnInconmeDrawView = null;
  }
}
