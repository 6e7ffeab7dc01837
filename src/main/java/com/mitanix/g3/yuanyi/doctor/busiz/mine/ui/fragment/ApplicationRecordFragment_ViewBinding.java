/*
 * Connects ApplicationRecordFragment's annotated fields and click handler to views in the inflated
 * layout, and releases them in unbind. The constructor looks up each required view, failing if one
 * is absent or has the wrong type. It also gives ll_type a debounced click listener that calls
 * onViewClicked. unbind may run only once; a second call throws because target is already null.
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

public class ApplicationRecordFragment_ViewBinding implements Unbinder {
    private ApplicationRecordFragment target;

    /**
     * Holds the ll_type view so unbind can remove its click listener.
     */
    private View view7f0902ba;

    @UiThread
    public ApplicationRecordFragment_ViewBinding(final ApplicationRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or its view has
        // another type; the string names the field in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view7f0902ba = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so fast taps forward only one call.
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
        ApplicationRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any repeated unbind fail at the null check.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.llRoot = null;
        target.tvDate = null;
        target.llInfo = null;
        target.tvType = null;

        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
    }
}
