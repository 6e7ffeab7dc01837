/*
 * Connects the certify_btn click to LoginCertifyAty.onViewClicked through a debouncing listener
 * and removes that listener on unbind. No view fields are set on the activity, so only the button
 * reference is kept for unbinding.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class LoginCertifyAty_ViewBinding implements Unbinder {
    private LoginCertifyAty target;

    private View view;

    public LoginCertifyAty_ViewBinding(LoginCertifyAty target) {
        // Searches from the window's decor view, so setContentView must run before binding, as
        // LoginCertifyAty.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public LoginCertifyAty_ViewBinding(final LoginCertifyAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.certify_btn, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginCertifyAty target = this.target;
        // The first unbind clears the target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view.setOnClickListener(null);
        view = null;
    }
}
