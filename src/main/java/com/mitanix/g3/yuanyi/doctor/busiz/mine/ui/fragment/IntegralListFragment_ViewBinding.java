/*
 * Assigns the fragment's refresh layout and list from its layout by id, throwing if either view is
 * missing or has the wrong type. `unbind` nulls both fields and can run only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralListFragment_ViewBinding implements Unbinder {
  private IntegralListFragment target;

  public IntegralListFragment_ViewBinding(IntegralListFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralListFragment target = this.target;
    // A repeated unbind throws here rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
