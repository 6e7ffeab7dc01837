/*
 * Sends requests to WeChat through the SDK. Each helper fills in a request object and passes it to
 * sendReq with the configured app id. Login auth replies come back through WXEntryActivity, which
 * forwards them under EXTRA_WX_AUTH_DATA.
 */
package com.mitanix.g3.yuanyi.doctor.wxapi;

import android.content.Context;

import com.mitanix.g3.yuanyires.YConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信帮助工具
 */
public class WXHelper {
    public final static String EXTRA_WX_AUTH_DATA = "wx_auth_data";// 微信认证数据

    /**
     * A new IWXAPI is created on every call and is not cached. The returned boolean is whatever
     * the SDK's sendReq reports.
     */
    public static boolean sendReq(Context context, String appId, BaseReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return api.sendReq(req);
    }

    /**
     * 跳转到微信小程序
     *
     * @param context
     */
    public static void gotoWXMiniProgram(Context context) {
        gotoWXMiniProgram(context, "");
    }

    /**
     * 跳转到微信小程序
     *
     * @param context
     * @param path    指定界面
     */
    public static void gotoWXMiniProgram(Context context, String path) {
        String appId = YConfig.WECHAT_APPID; // 填应用AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // Always targets the release build of the mini program, whatever path is passed.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.path = path;                  //小程序路径
        sendReq(context, appId, req);
    }

    /**
     * 发起微信登录授权申请
     *
     * @param context
     */
    public static void sendLoginAuth(Context context) {

        String appId = YConfig.WECHAT_APPID;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // This fixed state string is carried with the request and comes back in the auth response,
        // which WXEntryActivity bundles for the login screen.
        req.state = "sendLoginAuth";
        sendReq(context, appId, req);
    }
}
