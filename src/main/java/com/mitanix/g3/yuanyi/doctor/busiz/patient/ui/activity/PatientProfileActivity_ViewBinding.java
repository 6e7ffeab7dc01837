/*
 * Links PatientProfileActivity to its layout. It looks up views by id, fills the two annotated
 * fields and sends clicks on nine views to onViewClicked. Each clickable view is kept in its own
 * field so unbind can later remove the listener and drop the reference. Binding must happen after
 * the activity has set its content view, and unbind may run only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class PatientProfileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private PatientProfileActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them.
     */
    private View view7f0900fa;
    private View view7f0900e6;
    private View view7f09018a;
    private View view7f090481;
    private View view7f090506;
    private View view7f0905bc;
    private View view7f0902c9;
    private View view7f0900e5;
    private View view7f090473;

    @UiThread
    public PatientProfileActivity_ViewBinding(PatientProfileActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientProfileActivity_ViewBinding(final PatientProfileActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or has the wrong type; the
        // quoted text names the field or method in the error message.
        target.patientStv = Utils.findRequiredViewAsType(source, R.id.patient_stv, "field 'patientStv'", SuperTextView.class);
        // chat_btn is both a field and a click target, so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onViewClicked'");
        target.chatBtn = Utils.castView(view, R.id.chat_btn, "field 'chatBtn'", SuperButton.class);
        view7f0900fa = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, then passes the view to onViewClicked, which chooses its branch by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views only forward clicks; the activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.casebook_stv, "method 'onViewClicked'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.eva_report_stv, "method 'onViewClicked'");
        view7f09018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.solution_stv, "method 'onViewClicked'");
        view7f090481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.treatment_history_stv, "method 'onViewClicked'");
        view7f090506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.visit_stv, "method 'onViewClicked'");
        view7f0905bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.log, "method 'onViewClicked'");
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.casebook_photo_stv, "method 'onViewClicked'");
        view7f0900e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.single_chat_btn, "method 'onViewClicked'");
        view7f090473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientProfileActivity target = this.target;
        // A second unbind throws instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's bound fields so it no longer holds the views.
        target.patientStv = null;
        target.chatBtn = null;

        // Each listener is removed before its field is cleared, so the view no longer references
        // the activity through its click callback.
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f090481.setOnClickListener(null);
        view7f090481 = null;
        view7f090506.setOnClickListener(null);
        view7f090506 = null;
        view7f0905bc.setOnClickListener(null);
        view7f0905bc = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
        view7f0900e5.setOnClickListener(null);
        view7f0900e5 = null;
        view7f090473.setOnClickListener(null);
        view7f090473 = null;
    }
}
