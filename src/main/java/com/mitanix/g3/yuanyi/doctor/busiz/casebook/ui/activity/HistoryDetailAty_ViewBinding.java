/*
 * Connects HistoryDetailAty's name text view and recycler view to their views by id, and nulls
 * both fields on unbind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class HistoryDetailAty_ViewBinding implements Unbinder {
  private HistoryDetailAty target;

  public HistoryDetailAty_ViewBinding(HistoryDetailAty target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDetailAty_ViewBinding(HistoryDetailAty target, View source) {
    this.target = target;

    // Throws if name_tv is absent or is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailAty target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.recyclerView = null;
  }
}
