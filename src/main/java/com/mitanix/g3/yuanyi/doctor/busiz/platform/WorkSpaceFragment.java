/*
 * Shows the workstation screen as a toolbar fragment that has no presenter. The base class
 * inflates the layout returned by getContainerView, then ButterKnife wires click handling onto two
 * views, and that binding is released when the view is destroyed. Both clickable views only show
 * the same long toast.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarFragment;
import com.mitanix.g3.yuanyi.doctor.R;

public class WorkSpaceFragment extends BaseToolBarFragment {
    Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolBarDelegate.setNavigationIcon(0);
        setTitle("工作站");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContainerView() {
        return R.layout.platform_mine_workspace_frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after the base class has inflated the view. The returned Unbinder is
        // kept so that onDestroyView can release it.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears both click listeners and nulls the binding's target, so a second call
        // on the same Unbinder throws.
        unbinder.unbind();
    }


    @OnClick({R.id.suifang, R.id.yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suifang:
                CustomToast.longShow("正在开发中...");
                break;
            case R.id.yuyue:
                CustomToast.longShow("正在开发中...");
                break;
        }
    }
}
