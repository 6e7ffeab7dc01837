/*
 * Finds the ViewPager in ApplicationRecordActivity's view and assigns it to mViewPager; unbind
 * clears that field again.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

/**
 * ApplicationRecordActivity  ViewBinding
 */
public class ApplicationRecordActivity_ViewBinding implements Unbinder {
    private ApplicationRecordActivity target;

    @UiThread
    public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target) {
        // Defaults to searching the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationRecordActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mViewPager = null;
    }
}
