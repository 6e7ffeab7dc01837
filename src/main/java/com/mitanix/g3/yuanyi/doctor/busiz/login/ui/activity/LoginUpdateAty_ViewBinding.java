/*
 * Wires a LoginUpdateAty's view fields and click handling. The constructor looks up five views by
 * id under the source view and stores them in the activity's fields. The three clickable ones
 * (department, address and the login button) get debounced listeners that all call the activity's
 * onViewClicked. unbind reverses this once: it nulls the activity's fields and detaches those
 * listeners.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.CommonEditText;
import com.mitanix.g3.yuanyires.CommonText;

public class LoginUpdateAty_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws IllegalStateException.
     */
    private LoginUpdateAty target;

    /**
     * Kept only so unbind can remove the click listeners from the same three views later.
     */
    private View view7f090158;
    private View view7f090072;
    private View view7f0902ca;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public LoginUpdateAty_ViewBinding(LoginUpdateAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginUpdateAty_ViewBinding(final LoginUpdateAty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // is not of the given class.
        target.nameTil = Utils.findRequiredViewAsType(source, R.id.name_til, "field 'nameTil'", CommonEditText.class);
        target.phositalTil = Utils.findRequiredViewAsType(source, R.id.phosital_til, "field 'phositalTil'", CommonEditText.class);
        view = Utils.findRequiredView(source, R.id.depart_til, "field 'departTil' and method 'onViewClicked'");
        target.departTil = Utils.castView(view, R.id.depart_til, "field 'departTil'", CommonText.class);
        view7f090158 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.addr_til, "field 'addrTil' and method 'onViewClicked'");
        target.addrTil = Utils.castView(view, R.id.addr_til, "field 'addrTil'", CommonText.class);
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginUpdateAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTil = null;
        target.phositalTil = null;
        target.departTil = null;
        target.addrTil = null;
        target.loginBtn = null;

        // Detaching the listeners drops the anonymous classes' references to the activity held
        // through these views.
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
    }
}
