/*
 * Looks up the name screen's views from a root view and stores them in its fields. Clicks on the
 * clear icon go to onViewClicked through a debouncing listener. unbind undoes each of these steps,
 * once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class VisitPlanCreateEditNameActivity_ViewBinding implements Unbinder {
  private VisitPlanCreateEditNameActivity target;

  private View view2131296542;

  public VisitPlanCreateEditNameActivity_ViewBinding(VisitPlanCreateEditNameActivity target) {
    // The window's decor view is the root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VisitPlanCreateEditNameActivity_ViewBinding(final VisitPlanCreateEditNameActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method.
    view = Utils.findRequiredView(source, R.id.clear_stv, "field 'clearStv' and method 'onViewClicked'");
    target.clearStv = Utils.castView(view, R.id.clear_stv, "field 'clearStv'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    VisitPlanCreateEditNameActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearStv = null;
    target.inputEt = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
