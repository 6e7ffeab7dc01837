/*
 * Attaches AuthApplyAty.onViewClicked to the four type buttons in the given view and keeps each
 * button so unbind can remove its listener. Clicks pass through DebouncingOnClickListener, which
 * suppresses rapid repeated taps, and onViewClicked tells the buttons apart by view id.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

/**
 * AuthApplyAty  ViewBinding
 */
public class AuthApplyAty_ViewBinding implements Unbinder {
    private AuthApplyAty target;

    private View btnType1View;
    private View btnType2View;
    private View btnType3View;
    private View btnType4View;

    @UiThread
    public AuthApplyAty_ViewBinding(AuthApplyAty target) {
        // Searches the activity's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthApplyAty_ViewBinding(AuthApplyAty target, View source) {
        this.target = target;

        // One local variable is reused for each button, and the matching field keeps the reference
        // for unbind.
        View view;
        // Throws if this button is missing from the layout, so all four ids must exist.
        view = Utils.findRequiredView(source, R.id.btn_type1, "method 'onViewClicked'");
        btnType1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type2, "method 'onViewClicked'");
        btnType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type3, "method 'onViewClicked'");
        btnType3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type4, "method 'onViewClicked'");
        btnType4View = view;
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
        // Throws on a second call. The target is cleared first, then each listener is set to null
        // so the buttons no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        btnType1View.setOnClickListener(null);
        btnType1View = null;
        btnType2View.setOnClickListener(null);
        btnType2View = null;
        btnType3View.setOnClickListener(null);
        btnType3View = null;
        btnType4View.setOnClickListener(null);
        btnType4View = null;
    }
}
