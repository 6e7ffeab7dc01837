/*
 * Shows the avatar from the doctor info SessionYY holds on an invite screen, and routes taps on a
 * rule entry and three share entries through one handler. The three share entries all show the
 * same short toast.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

public class InviteAty extends BaseToolBarActivity {
    @BindView(R.id.avatar_civ)
    CircleImageView avatarCiv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_invite_aty);
        ButterKnife.bind(this);
        setTitle("");
        // ButterKnife.bind must run before this line so that avatarCiv is set when the image is
        // loaded into it.
        Glide.with(this).load(SessionYY.getDoctorInfo().getAvatarUrl()).into(avatarCiv);
    }


    @OnClick({R.id.invite_rule_tv, R.id.invite_qq_tv, R.id.invite_wechat_tv, R.id.invite_sms_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_rule_tv:
                break;
            case R.id.invite_qq_tv:
            case R.id.invite_wechat_tv:
            case R.id.invite_sms_tv:
                CustomToast.shortShow("暂未开发");
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
