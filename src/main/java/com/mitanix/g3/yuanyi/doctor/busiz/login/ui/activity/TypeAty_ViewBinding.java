/*
 * Butter Knife view binding for TypeAty. The constructor looks up two required TextViews by id and
 * stores them into the activity's fields. It gives each a debouncing click listener, and both
 * listeners forward to the same onViewClicked. It also keeps the raw views so that unbind can
 * later detach those listeners and clear the activity's fields. Call unbind at most once per
 * binding.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class TypeAty_ViewBinding implements Unbinder {
    private TypeAty target;

    private View view7f090594;

    private View view7f090595;

    public TypeAty_ViewBinding(TypeAty target) {
        // Lookups start from the window's decor view, so the activity's content must already
        // contain both ids; findRequiredView throws if either id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public TypeAty_ViewBinding(final TypeAty target, View source) {
        this.target = target;

        View view;
        view =
                Utils.findRequiredView(source, R.id.type_doctor_btn, "field 'typeDoctorBtn' and method 'onViewClicked'");
        target.typeDoctorBtn = Utils.castView(view, R.id.type_doctor_btn, "field 'typeDoctorBtn'", TextView.class);
        // The raw view is kept separately from the target field so unbind can still remove its
        // listener after the target reference is dropped.
        view7f090594 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = Utils.findRequiredView(source, R.id.type_nurse_btn, "field 'typeNurseBtn' and method 'onViewClicked'");
        target.typeNurseBtn = Utils.castView(view, R.id.type_nurse_btn, "field 'typeNurseBtn'", TextView.class);
        view7f090595 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    @Override
    public void unbind() {
        // Copy to a local first so the fields can be nulled through it after this.target is
        // cleared.
        TypeAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes a second unbind hit the null check and throw
        // instead of running twice.
        this.target = null;

        target.typeDoctorBtn = null;
        target.typeNurseBtn = null;

        view7f090594.setOnClickListener(null);
        view7f090594 = null;
        view7f090595.setOnClickListener(null);
        view7f090595 = null;
    }
}
