/*
 * Finds PrescriptionTypeActivity's group list and item grid by id and sets its two fields. unbind
 * nulls both fields; no click listeners are attached here.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class PrescriptionTypeActivity_ViewBinding implements Unbinder {
  private PrescriptionTypeActivity target;

  public PrescriptionTypeActivity_ViewBinding(PrescriptionTypeActivity target) {
    // With no source view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionTypeActivity_ViewBinding(PrescriptionTypeActivity target, View source) {
    this.target = target;

    target.groupTarget = Utils.findRequiredViewAsType(source, R.id.group_target, "field 'groupTarget'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrescriptionTypeActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTarget = null;
    target.swipeTarget = null;
  }
}
