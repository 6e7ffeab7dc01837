/*
 * Binds the fragment's recyclerView field to the view with id swipe_target inside source; unbind
 * clears that field so the fragment stops holding the view.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class PrescriptionAddFrag_ViewBinding implements Unbinder {
  private PrescriptionAddFrag target;

  public PrescriptionAddFrag_ViewBinding(PrescriptionAddFrag target, View source) {
    this.target = target;

    // Throws if no such view exists or it is not a RecyclerView; the quoted text only names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrescriptionAddFrag target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
