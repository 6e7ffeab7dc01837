/*
 * Shows the practice-certification screen. Its certify button opens LoginUpdateAty with the
 * "phone" extra this screen was started with, then finishes so back navigation skips this screen.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;

public class LoginCertifyAty extends BaseToolBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_certified_aty);
        ButterKnife.bind(this);
        setTitle("执业认证");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.certify_btn)
    public void onViewClicked() {
        // If the screen was started without a "phone" extra, null is passed on.
        startActivity(new Intent(LoginCertifyAty.this, LoginUpdateAty.class).putExtra("phone", getIntent().getStringExtra("phone")));
        finish();
    }
}
