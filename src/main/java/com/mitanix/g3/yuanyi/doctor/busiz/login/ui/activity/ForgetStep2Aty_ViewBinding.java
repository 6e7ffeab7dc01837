/*
 * Binds ForgetStep2Aty's five view fields from a root view and routes debounced submit clicks to
 * onViewClicked. unbind sets the fields to null and detaches the click listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;

public class ForgetStep2Aty_ViewBinding implements Unbinder {
    private ForgetStep2Aty target;

    private View loginBtnView;

    public ForgetStep2Aty_ViewBinding(ForgetStep2Aty target) {
        // Looks up views under the window's decor view, which holds content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetStep2Aty_ViewBinding(final ForgetStep2Aty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        // The same view object is cast into loginBtn and also kept as loginBtnView for unbind.
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Every lookup is required: a missing id or a wrong view type in the layout makes binding
        // fail.
        target.passwdEt = Utils.findRequiredViewAsType(source, R.id.passwd, "field 'passwdEt'", EditText.class);
        target.passwdConfirmEt = Utils.findRequiredViewAsType(source, R.id.passwd_1, "field 'passwdConfirmEt'", EditText.class);
        target.passwdStatusCb = Utils.findRequiredViewAsType(source, R.id.psw_status, "field 'passwdStatusCb'", CheckBox.class);
        target.passwdStatusCb1 = Utils.findRequiredViewAsType(source, R.id.psw_status_1, "field 'passwdStatusCb1'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ForgetStep2Aty target = this.target;
        // Guards against a second unbind; target is set to null before the fields, so any later
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;
        target.passwdEt = null;
        target.passwdConfirmEt = null;
        target.passwdStatusCb = null;
        target.passwdStatusCb1 = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
