/*
 * Binds MyIncomeDetailActivity's mViewPager to the view with id viewpager. When no source is
 * given, it looks the view up under the window's decor view. The field is cleared again on unbind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class MyIncomeDetailActivity_ViewBinding implements Unbinder {
    private MyIncomeDetailActivity target;

    public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyIncomeDetailActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
