/*
 * Connects ForgetAty's annotated fields to views found under a given root and routes the submit
 * button's clicks to onViewClicked; unbind undoes all of it.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.yuanyi.doctor.R;

public class ForgetAty_ViewBinding implements Unbinder {
    private ForgetAty target;

    private View loginBtnView;

    public ForgetAty_ViewBinding(ForgetAty target) {
        // Uses the activity window's decor view as the lookup root, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetAty_ViewBinding(final ForgetAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
        // Kept so unbind can detach the click listener after the target's fields are set to null.
        loginBtnView = view;
        // Clicks pass through DebouncingOnClickListener, which ignores taps that follow too
        // closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberEt'", EditText.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCodeEt'", EditText.class);
        target.counterBtn = Utils.findRequiredViewAsType(source, R.id.counter_btn, "field 'counterBtn'", CounterView.class);
    }

    @Override
    public void unbind() {
        ForgetAty target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;
        target.phoneNumberEt = null;
        target.smsCodeEt = null;
        target.counterBtn = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
