/*
 * Binds MyDynamicListFragment's refresh layout and recycler view by id from a given root. On
 * unbind it clears both fields and its reference to the target. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicListFragment_ViewBinding implements Unbinder {
  private MyDynamicListFragment target;

  public MyDynamicListFragment_ViewBinding(MyDynamicListFragment target, View source) {
    this.target = target;

    // Fails at bind time if either id is absent or points to a view of another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
