/*
 * Second step of changing the phone number: the user enters the new number. Submit sends it
 * through BusizTask.uptelnum, together with the old number passed as "phonenum" and the doctor id
 * from the session.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PhoneReq;
import com.mitanix.g3.yuanyires.SmsCodeAty;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

public class BindPhoneStep2Aty extends SmsCodeAty {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("绑定手机");
        initView();

    }

    private void initView() {
        licenseTv.setVisibility(View.GONE);
        phoneEt.setHint("输入新手机号");
        nextBtn.setText("提交");
    }

    @Override
    protected void gotoNext() {


        saveInfo();
    }

    private void saveInfo() {
        PhoneReq req = new PhoneReq();
        req.did = SessionYY.getDoctorInfo().getDid();
        req.old_phonenum = getIntent().getStringExtra("phonenum");
        req.new_phonenum = phoneEt.getText().toString().trim();
        // Only onNext is overridden here: success sets RESULT_OK and closes the screen, and every
        // other callback keeps NetSubscriberProgress's behaviour.
        BusizTask.uptelnum(req).subscribe(new NetSubscriberProgress<NullResp>(this) {
            @Override
            public void onNext(NullResp nullResp) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
