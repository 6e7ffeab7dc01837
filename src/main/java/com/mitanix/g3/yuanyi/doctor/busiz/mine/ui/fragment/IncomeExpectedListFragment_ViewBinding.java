/*
 * Connects IncomeExpectedListFragment's annotated fields and click handler to views in the
 * inflated layout, and releases them in unbind. The constructor resolves each required view by id,
 * failing if one is absent or has the wrong type. It gives ll_root, ll_reset and ll_type debounced
 * click listeners that all call onViewClicked, which branches on the view id. unbind clears target
 * first so a second call throws, then nulls the fields and removes the three listeners.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeExpectedListFragment_ViewBinding implements Unbinder {
    private IncomeExpectedListFragment target;

    /**
     * These fields hold the ll_root, ll_reset and ll_type views in that order, so unbind can
     * detach their click listeners.
     */
    private View view7f0902b3;
    private View view7f0902b0;
    private View view7f0902ba;

    @UiThread
    public IncomeExpectedListFragment_ViewBinding(final IncomeExpectedListFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        View view;
        // One lookup serves both the llRoot field and the click listener; castView then checks
        // that the view is a LinearLayout, and the message names both uses for the error.
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
        target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        view7f0902b3 = view;
        // The debounced listener drops a click that arrives before the previous one has been
        // handled; the view passed on lets onViewClicked branch by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // ll_reset is only a click target with no field, so it is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
        view7f0902b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_type is also click-only; its listener opens the type dialog through the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view7f0902ba = view;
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
        IncomeExpectedListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the rest makes a repeated unbind fail at the check above.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.tvType = null;
        target.llRoot = null;
        target.tvDate = null;
        target.llInfo = null;

        // Removing the listeners stops the released views from calling back into the fragment.
        view7f0902b3.setOnClickListener(null);
        view7f0902b3 = null;
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
    }
}
