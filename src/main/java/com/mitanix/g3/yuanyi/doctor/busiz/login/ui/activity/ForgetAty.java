/*
 * First step of password recovery: the user enters a phone number, asks for an SMS code and types
 * it in, and both values are handed to ForgetStep2Aty. Two TextCheckWatchers feed inputChecker,
 * which turns the submit button red only when both fields hold text. The code request goes
 * straight to CommTask without a presenter. The code itself is not checked against the server
 * here; it travels with the phone number to the next screen.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.ui.text.OnTouchRightClearListener;
import com.mitanix.g3.yuanyires.ui.text.TextCheckWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForgetAty extends BaseToolBarActivity {
    @BindView(R.id.login_btn)
    SuperButton loginBtn;
    @BindView(R.id.phone_number)
    EditText phoneNumberEt;
    @BindView(R.id.sms_code)
    EditText smsCodeEt;
    @BindView(R.id.counter_btn)
    CounterView counterBtn;

    private static final int PHONE_CODE = 0;
    private static final int SMS_CODE = 1;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_aty1, -1);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTitle("忘记密码");
        setNavigationIcon(R.drawable.navbar_back);
        initView();
    }

    private void initView() {
        counterBtn.setCountText("", "s  ");
        phoneNumberEt.setOnTouchListener(new OnTouchRightClearListener(phoneNumberEt));

        phoneNumberEt.addTextChangedListener(new TextCheckWatcher(PHONE_CODE, inputChecker));
        smsCodeEt.addTextChangedListener(new TextCheckWatcher(SMS_CODE, inputChecker));
        // The button starts grey because both fields are empty when the screen is created.
        enableLoginBtn(false);

        counterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneNumberEt.getText().toString();
                if (CheckUtil.isEmpty(phone, "请输入手机号码")) {
                    return;
                }
                // The countdown starts before the request is sent, so it runs even when sending
                // fails.
                counterBtn.start();
                CommTask.sendMsg(phone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(yTResponse -> {
                            // Success is only the string "200" in resCode; any other value shows
                            // the server's resMsg.
                            if (TextUtils.equals("200", yTResponse.resCode)) {
                                ToastUtils.showLong("发送验证码成功");
                            } else {
                                ToastUtils.showLong(yTResponse.resMsg);
                            }
                        }, e -> {
                            ToastUtils.showLong("发送验证码失败");
                        });
            }
        });
    }

    /**
     * Called by each TextCheckWatcher with that watcher's code and the field's current text. Empty
     * text always greys the button; otherwise the button turns red only if the other field is also
     * non-empty. Example: phone typed, SMS field empty → the PHONE_CODE case checks smsCodeEt,
     * finds it empty, and the button stays grey.
     */
    TextCheckWatcher.InputChecker inputChecker = new TextCheckWatcher.InputChecker() {
        @Override
        public void check(int code, String str) {
            if (TextUtils.isEmpty(str)) {
                enableLoginBtn(false);
                return;
            }
            switch (code) {
                case PHONE_CODE:
                    enableLoginBtn(!TextUtils.isEmpty(smsCodeEt.getText().toString()));
                    break;
                case SMS_CODE:
                    enableLoginBtn(!TextUtils.isEmpty(phoneNumberEt.getText().toString()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Changes only the colors and background; the button stays clickable, which is why doVerifySms
     * checks the fields again.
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

    // 校验手机验证码
    private void doVerifySms() {
        // An empty field stops the flow with its own toast, and the phone number is checked first.
        String phoneNum = phoneNumberEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();

        if (StringUtil.isEmpty(phoneNum)) {
            CustomToast.shortShow("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(smsCode)) {
            CustomToast.shortShow("请输入验证码");
            return;
        }

        gotoNext();
    }

    private void gotoNext() {
        // The extra keys "phonenum" and "smsCode" must match what ForgetStep2Aty reads. finish()
        // removes this screen, so back does not return to it.
        startActivity(new Intent(this, ForgetStep2Aty.class).putExtra("phonenum", phoneNumberEt.getText().toString()).putExtra("smsCode", smsCodeEt.getText().toString()));
        finish();
    }

    /**
     * Reached through the view binding whatever the button's color state is.
     */
    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        doVerifySms();
    }
}
