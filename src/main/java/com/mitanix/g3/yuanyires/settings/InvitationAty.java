package com.mitanix.g3.yuanyires.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.mitanix.g3.Config;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

/**
 * Invites patients or peers ("同行") to register under this doctor: the register link of the chosen
 * kind (extra "type", patients unless "同行") as a QR code, and a share button handed to the app's
 * share(). Choosing the other kind opens its own screen in place of this one.
 */
public abstract class InvitationAty extends BaseToolBarActivity {
    protected String typeText;
    protected String url;
    private ImageView qrIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_aty);
        qrIv = findViewById(R.id.qr_iv);
        RadioGroup typeRg = findViewById(R.id.type_rg);
        String type = "同行".equals(getIntent().getStringExtra("type")) ? "同行" : "患者";
        typeRg.check("同行".equals(type) ? R.id.peer_rb : R.id.patient_rb);
        // Each kind has its own screen, so what share() builds for it stays that kind's.
        typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            startActivity(new Intent(this, getClass()).putExtra("type", checkedId == R.id.peer_rb ? "同行" : "患者"));
            finish();
        });
        findViewById(R.id.share_btn).setOnClickListener(v -> share());
        select(type);
    }

    private void select(String type) {
        typeText = type;
        setTitle("邀请" + type);
        url = Config.URL + "share/register/" + SessionYY.getDid() + ".html?type=" + ("同行".equals(type) ? "1" : "2")
                + "&orgId=" + SessionYY.getDoctorInfo().getOrgId();
        qrIv.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(this, 200), Color.BLACK));
    }

    public abstract void share();
}
