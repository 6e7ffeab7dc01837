/*
 * Second step of password recovery: reads the phone number and SMS code passed from ForgetAty,
 * lets the user type a new password twice, and submits all three to LoginTask.forgetpsw. Each
 * password field has a checkbox wired to an OnCheckedChangePswListener for that field.
 * inputChecker sets the submit button's style as in the first step. On success the whole task is
 * replaced by LoginMainAty so the user signs in again.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.busiz.util.Md5Util;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.req.ForgetpswReq;
import com.mitanix.g3.yuanyires.service.LoginTask;
import com.mitanix.g3.yuanyires.ui.text.OnCheckedChangePswListener;
import com.mitanix.g3.yuanyires.ui.text.TextCheckWatcher;

import io.reactivex.disposables.Disposable;

public class ForgetStep2Aty extends BaseToolBarActivity {
    @BindView(R.id.login_btn)
    SuperButton loginBtn;
    @BindView(R.id.passwd)
    EditText passwdEt;
    @BindView(R.id.passwd_1)
    EditText passwdConfirmEt;
    @BindView(R.id.psw_status)
    CheckBox passwdStatusCb;
    @BindView(R.id.psw_status_1)
    CheckBox passwdStatusCb1;

    private static final int PASSWD_CODE = 0;
    private static final int PASSWD_CONFIRM_CODE = 1;

    /**
     * Both values come from intent extras in onCreate and are null if an extra was not passed.
     */
    String smsCode;
    private String phonenum;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_step2_aty1, -1);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTitle("设置密码");
        setNavigationIcon(R.drawable.navbar_back);
        phonenum = getIntent().getStringExtra("phonenum");
        smsCode = getIntent().getStringExtra("smsCode");
        initView();
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        doChangePsw();
    }

    private void initView() {
        passwdEt.addTextChangedListener(new TextCheckWatcher(PASSWD_CODE, inputChecker));
        passwdConfirmEt.addTextChangedListener(new TextCheckWatcher(PASSWD_CONFIRM_CODE, inputChecker));
        // Each checkbox gets a listener bound only to its own field.
        passwdStatusCb.setOnCheckedChangeListener(new OnCheckedChangePswListener(passwdEt));
        passwdStatusCb1.setOnCheckedChangeListener(new OnCheckedChangePswListener(passwdConfirmEt));

        enableLoginBtn(false);
    }

    /**
     * Empty text greys the button; otherwise it turns red only if the other password field also
     * has text. For example, typing into the confirm field checks passwdEt.
     */
    TextCheckWatcher.InputChecker inputChecker = new TextCheckWatcher.InputChecker() {
        @Override
        public void check(int code, String str) {
            if (TextUtils.isEmpty(str)) {
                enableLoginBtn(false);
                return;
            }
            switch (code) {
                case PASSWD_CODE:
                    enableLoginBtn(!TextUtils.isEmpty(passwdConfirmEt.getText().toString()));
                    break;
                case PASSWD_CONFIRM_CODE:
                    enableLoginBtn(!TextUtils.isEmpty(passwdEt.getText().toString()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Changes only the style; taps still reach doChangePsw, which repeats the checks.
     */
    private void enableLoginBtn(boolean enable) {
        if (enable) {
            loginBtn.setTextColor(getResources().getColor(R.color.white));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_red));
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.color_999999));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_grey));
        }
    }

    private void doChangePsw() {
        // 判断两次密码是否一致
        String passwd = passwdEt.getText().toString();
        String passwdConfirm = passwdConfirmEt.getText().toString();
        // If either field is empty, the set-password toast is shown. If both are filled but
        // different, for example "abc123" and "abc124", the mismatch toast is shown and the flow
        // stops.
        if (!StringUtil.isEmpty(passwd) && !StringUtil.isEmpty(passwdConfirm)) {
            if (!passwd.equals(passwdConfirm)) {
                CustomToast.longShow("两次密码不一致");
                return;
            }
        } else {
            CustomToast.longShow("请先设置密码");
            return;
        }

        // 判断密码格式
        if (!CheckUtil.isValidePsw(passwd)) {
            CustomToast.shortShow("请输入6-12位的数字或字母密码");
            return;
        }

        ForgetpswReq req = new ForgetpswReq();
        // The password is sent as the lowercase form of its MD5 digest rather than as typed.
        req.password = Md5Util.md5(passwd).toLowerCase();
        req.phonenum = phonenum;
        req.smsCode = smsCode;
        LoginTask.forgetpsw(req)
                .subscribe(new NetSubscriberProgress<NullResp>(this) {
                    @Override
                    public void onNext(NullResp nullResp) {
                        super.onNext(nullResp);
                        CustomToast.longShow("密码修改成功，请重新登录");
                        toLogin();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showDialog();
                    }
                });

    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task before LoginMainAty starts, so this
     * screen needs no finish() and back cannot return to it.
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginMainAty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
