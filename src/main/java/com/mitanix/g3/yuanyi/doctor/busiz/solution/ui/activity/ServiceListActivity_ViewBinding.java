/*
 * Binds ServiceListActivity's recyclerView and smartRefreshLayout fields from a view tree, and
 * clears them again on unbind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceListActivity_ViewBinding(ServiceListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
