/*
 * Connects RegisterAty's annotated fields to views under a source view. Its four clickable views
 * are the job row, submit button, agreement text and SMS countdown button. These are routed
 * through debounced listeners to onViewClicked, while the other views are only looked up and
 * assigned. unbind, allowed once, nulls all thirteen fields and removes the four listeners, so the
 * activity must not touch these fields afterward.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.yuanyi.doctor.R;

public class RegisterAty_ViewBinding implements Unbinder {
    private RegisterAty target;

    /**
     * Held so unbind can clear the listeners set on these four views.
     */
    private View view7f090596;
    private View view7f0902ca;
    private View view7f09027e;
    private View view7f090147;

    /**
     * Searches from the decor view, so it must run after setContentView, as RegisterAty.onCreate
     * does before ButterKnife.bind.
     */
    public RegisterAty_ViewBinding(RegisterAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAty_ViewBinding(final RegisterAty target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its quoted description if the id is missing or of the wrong type,
        // so the layout must contain all thirteen ids.
        target.phositalTil = Utils.findRequiredViewAsType(source, R.id.phosital_til, "field 'phositalTil'", EditText.class);
        view = Utils.findRequiredView(source, R.id.type_til, "field 'typeTil' and method 'onViewClicked'");
        target.typeTil = Utils.castView(view, R.id.type_til, "field 'typeTil'", SuperTextView.class);
        view7f090596 = view;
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
        target.licenseCb = Utils.findRequiredViewAsType(source, R.id.license_cb, "field 'licenseCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.license_tv, "field 'licenseTv' and method 'onViewClicked'");
        target.licenseTv = Utils.castView(view, R.id.license_tv, "field 'licenseTv'", TextView.class);
        view7f09027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberEt'", EditText.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.counter_btn, "field 'counterBtn' and method 'onViewClicked'");
        target.counterBtn = Utils.castView(view, R.id.counter_btn, "field 'counterBtn'", CounterView.class);
        view7f090147 = view;
        // A click on the countdown button reaches sendSMS through onViewClicked. The debounce
        // helps keep a double tap from starting two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.accountEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountEt'", EditText.class);
        target.passwdEt = Utils.findRequiredViewAsType(source, R.id.passwd, "field 'passwdEt'", EditText.class);
        target.passwdStatusCb = Utils.findRequiredViewAsType(source, R.id.psw_status, "field 'passwdStatusCb'", CheckBox.class);
        // These two layouts are bound as plain View, with no type check.
        target.smsLayout = Utils.findRequiredView(source, R.id.sms_layout, "field 'smsLayout'");
        target.accountLayout = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
    }

    @Override
    public void unbind() {
        RegisterAty target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phositalTil = null;
        target.typeTil = null;
        target.loginBtn = null;
        target.licenseCb = null;
        target.licenseTv = null;
        target.phoneNumberEt = null;
        target.smsCodeEt = null;
        target.counterBtn = null;
        target.accountEt = null;
        target.passwdEt = null;
        target.passwdStatusCb = null;
        target.smsLayout = null;
        target.accountLayout = null;

        view7f090596.setOnClickListener(null);
        view7f090596 = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
    }
}
