/*
 * Finds PrescriptionActivity's list and its two buttons by id and sends clicks on the sync and
 * commit buttons to onViewClicked through debouncing listeners. unbind detaches those listeners
 * and nulls every field it set.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;

public class PrescriptionActivity_ViewBinding implements Unbinder {
  private PrescriptionActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View sbSyncView;
  private View sbCommitView;

  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    // With no source view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sb_sync, "field 'sbSync' and method 'onViewClicked'");
    target.sbSync = Utils.castView(view, R.id.sb_sync, "field 'sbSync'", SuperButton.class);
    sbSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_commit, "field 'sbCommit' and method 'onViewClicked'");
    target.sbCommit = Utils.castView(view, R.id.sb_commit, "field 'sbCommit'", SuperButton.class);
    sbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.sbSync = null;
    target.sbCommit = null;

    sbSyncView.setOnClickListener(null);
    sbSyncView = null;
    sbCommitView.setOnClickListener(null);
    sbCommitView = null;
  }
}
