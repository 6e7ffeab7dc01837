/*
 * Hosts DynamicFragment in the root container and adds a publish button that checks the doctor's
 * authentication status before opening DynamicPublishActivity.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.fragment.DynamicFragment;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

public class DynamicAty extends BaseToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_aty);
        setTitle("动态");
        replace(R.id.root_fl, new DynamicFragment());
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("发布").setOnClickListener(v -> {
            // "AUDITING" only shows a toast; any other status except "PASS", null included, shows
            // a toast and opens the authentication form; only "PASS" opens the publish screen.
            if ("AUDITING".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                ToastUtils.showLong("认证审核中");
            } else if (!"PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                CustomToast.shortShow("未认证不能发布文章/动态，请先完成认证");
                startActivity(new Intent(getContext(), AuthApplyAty.class));
            } else {
                launchActivity(new Intent(getContext(), DynamicPublishActivity.class));
            }
        });
    }
}
