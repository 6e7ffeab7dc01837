/*
 * Handles callbacks from the WeChat SDK. The activity passes each incoming intent to an IWXAPI
 * instance, and the SDK then calls back onReq or onResp. A login authorization response goes to
 * the login screen as a bundle, in a fresh cleared task. Share responses and any other responses
 * just close this screen, and a toast is shown after a successful share.
 */
package com.mitanix.g3.yuanyi.doctor.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.base.BaseActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyires.YConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信入口
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, YConfig.WECHAT_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this callback, not the
        // one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            //登录的返回
            gotoLoginActivity((SendAuth.Resp) baseResp);
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // 微信分享返回
            if (baseResp.errCode == 0) {
                // The toast appears only when errCode is 0. Any other share result closes
                // silently.
                CustomToast.shortShow("分享成功");
            }
            // Share results always close this screen, whatever the errCode. Other response types
            // close it too.
            finish();
        } else {
            finish();
        }
    }

    private void gotoLoginActivity(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // The whole auth response is serialized into a bundle so the login screen can rebuild it.
        // The bundle travels under WXHelper.EXTRA_WX_AUTH_DATA.
        resp.toBundle(bundle);
        Intent intent = new Intent(this, LoginMainAty.class);
        intent.putExtra(WXHelper.EXTRA_WX_AUTH_DATA, bundle);
        // NEW_TASK together with CLEAR_TASK discards the existing task, so the login screen starts
        // as the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
