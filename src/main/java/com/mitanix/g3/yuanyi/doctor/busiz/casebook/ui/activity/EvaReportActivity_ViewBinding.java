/*
 * Binds EvaReportActivity's smartRefreshLayout and recyclerView, either from the window's decor
 * view or from a given view, and nulls both in unbind. A missing or wrongly typed view makes the
 * lookup throw IllegalStateException, and a second unbind throws as well.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaReportActivity_ViewBinding implements Unbinder {
  private EvaReportActivity target;

  @UiThread
  public EvaReportActivity_ViewBinding(EvaReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaReportActivity_ViewBinding(EvaReportActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail at the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
