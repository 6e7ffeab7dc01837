/*
 * Hosts MyDynamicListFragment in root_fl under a fixed title. The toolbar's text button lets a
 * doctor start a new post, depending on the auth status read from SessionYY.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.MyDynamicListFragment;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

public class MyPublishActivity extends BaseToolBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dynamic);
		setTitle("我的发布");
		replace(R.id.root_fl, new MyDynamicListFragment());
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected ToolMenuDelegate getMenuDelegate() {
		return new DoneMenuImpl().setText("发布").setOnClickListener(view -> {
			// There are three outcomes: AUDITING shows a toast only; PASS opens
			// DynamicPublishActivity; any other value, including null, shows a toast and opens
			// AuthApplyAty. Calling equals on the literal keeps a null status from throwing.
			if ("AUDITING".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
				ToastUtils.showLong("认证审核中");
			} else if ("PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
				launchActivity(new Intent(getContext(), DynamicPublishActivity.class));
			} else {
				CustomToast.shortShow("未认证不能发布文章/动态，请先完成认证");
				startActivity(new Intent(getContext(), AuthApplyAty.class));
			}
		});
	}
}
