/*
 * Connects AlipayActivity to its layout: it finds the two EditText fields and the submit button in
 * the given view and routes submit clicks to onViewClicked. unbind clears those references and the
 * listener so the activity is no longer held.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

/**
 * Alipay  ViewBinding
 */
public class AlipayActivity_ViewBinding implements Unbinder {
    private AlipayActivity target;

    private View submitView;

    @UiThread
    public AlipayActivity_ViewBinding(AlipayActivity target) {
        // Without a source view, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayActivity_ViewBinding(AlipayActivity target, View source) {
        this.target = target;


        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // findRequiredView throws if the submit view is absent, so the layout must contain it.
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlipayActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etUser = null;
        target.etName = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
