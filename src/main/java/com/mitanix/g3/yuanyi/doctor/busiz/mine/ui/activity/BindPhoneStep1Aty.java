/*
 * First step of changing the phone number. It shows the old number from the "phonenum" extra in a
 * locked field and moves focus to the SMS code field. On gotoNext it opens BindPhoneStep2Aty with
 * that number and closes itself.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitanix.g3.yuanyires.SmsCodeAty;

public class BindPhoneStep1Aty extends SmsCodeAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机号码");
        initView();
    }

    private void initView() {
        licenseTv.setVisibility(View.GONE);
        phoneEt.setHint("输入旧手机号");
        String phonenum = getIntent().getStringExtra("phonenum");
        phoneEt.setText(phonenum);
        phoneEt.setEnabled(false);

        smsCodeEt.requestFocus();
    }



    @Override
    protected void gotoNext() {
        Intent intent = new Intent(this, BindPhoneStep2Aty.class);
        intent.putExtra("phonenum", phoneEt.getText().toString().trim());
        startActivity(intent);
        finish();
    }

}
