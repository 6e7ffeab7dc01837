/*
 * Connects `IncomeLockListFragment` to its layout: it looks up five required views by id, assigns
 * them to the fragment's fields, and routes clicks on `ll_root`, `ll_reset` and `ll_type` to
 * `onViewClicked`. The three clickable views are kept so that `unbind` can detach their listeners
 * and null every field. `unbind` can run only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeLockListFragment_ViewBinding implements Unbinder {
  private IncomeLockListFragment target;

  /**
   * Kept only so that `unbind` can remove the click listeners.
   */
  private View llRootView;

  private View resetView;

  private View typeView;

  public IncomeLockListFragment_ViewBinding(final IncomeLockListFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    View view;
    // `ll_root` is both a bound field and a click target, so it is looked up once and then cast to
    // `LinearLayout`.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    llRootView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a double
    // tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeLockListFragment target = this.target;
    // A second call throws, because `target` was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment checks for these nulls in `hideLoading` and `setData` before touching views.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvType = null;
    target.llRoot = null;
    target.tvDate = null;

    llRootView.setOnClickListener(null);
    llRootView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
