/*
 * Base screen for checking a phone number by SMS code: one button asks the backend to send a code,
 * the other sends the phone and the code back for checking. Both handlers read the phone field
 * again at each click, so a number edited after sending is the one that gets checked. Responses
 * are handled on the main thread, a resCode of "200" counts as success, and only a successful
 * check runs the subclass's gotoNext.
 */
package com.mitanix.g3.yuanyires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.meta.req.SmscodeCheckReq;
import com.mitanix.g3.yuanyires.service.CommTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A phone number and the SMS code sent to it. Once the backend accepts the code, gotoNext() runs.
 */
public abstract class SmsCodeAty extends BaseToolBarActivity<BasePresenter> {
    protected TextView licenseTv;
    protected EditText phoneEt;
    protected EditText smsCodeEt;
    protected Button nextBtn;
    protected CounterView counterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yres_sms_code_aty);
        setTitle("验证手机号");
        licenseTv = findViewById(R.id.license_tv);
        phoneEt = findViewById(R.id.phone_number);
        smsCodeEt = findViewById(R.id.sms_code);
        nextBtn = findViewById(R.id.next_btn);
        counterBtn = findViewById(R.id.counter_btn);
        counterBtn.setCountText("", "s");
        counterBtn.setOnClickListener(v -> sendSms());
        nextBtn.setOnClickListener(v -> checkSms());
        // The "tile" key matches the extra name ProtocolAty reads for its title.
        licenseTv.setOnClickListener(v -> startActivity(new Intent(this, ProtocolAty.class)
                .putExtra("type", "3").putExtra("tile", "用户协议")));
    }

    private void sendSms() {
        String phone = phoneEt.getText().toString().trim();
        if (CheckUtil.isEmpty(phone, "请输入手机号码")) {
            return;
        }
        // The countdown starts before the request is sent, so it runs whether the send succeeds or
        // fails.
        counterBtn.start();
        // Any resCode other than "200" shows the backend's resMsg; a stream error shows a fixed
        // failure message instead.
        CommTask.sendMsg(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> ToastUtils.showLong(TextUtils.equals("200", resp.resCode) ? "发送验证码成功" : resp.resMsg),
                        e -> ToastUtils.showLong("发送验证码失败"));
    }

    private void checkSms() {
        String phone = phoneEt.getText().toString().trim();
        String code = smsCodeEt.getText().toString().trim();
        // The || short-circuits, so an empty phone is reported and the code field is not checked
        // at all.
        if (CheckUtil.isEmpty(phone, "请输入手机号码") || CheckUtil.isEmpty(code, "请输入验证码")) {
            return;
        }
        SmscodeCheckReq req = new SmscodeCheckReq();
        req.phonenum = phone;
        req.smsCode = code;
        CommTask.smscodeCheck(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Any other resCode shows resMsg through showMessage and keeps the user on
                    // this screen.
                    if (TextUtils.equals("200", resp.resCode)) {
                        gotoNext();
                    } else {
                        showMessage(resp.resMsg);
                    }
                }, e -> showMessage("验证码校验失败"));
    }

    /**
     * Runs on the main thread once the backend accepts the code; each subclass decides where to go
     * next.
     */
    protected abstract void gotoNext();
}
