/*
 * Binds CasebookPhotoAty's recyclerView and smartRefreshLayout from the window's decor view, or
 * from a given view, and nulls them in unbind. Each lookup throws IllegalStateException if the id
 * is missing or has another type, and a second unbind also throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CasebookPhotoAty_ViewBinding implements Unbinder {
  private CasebookPhotoAty target;

  @UiThread
  public CasebookPhotoAty_ViewBinding(CasebookPhotoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CasebookPhotoAty_ViewBinding(CasebookPhotoAty target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CasebookPhotoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, which also marks the bindings as cleared.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
