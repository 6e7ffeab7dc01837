package com.mitanix.g3.yuanyi.doctor.util;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mitanix.g3.yuanyires.dialog.ShareDialog;

/**
 * Sharing a web page: through the platform picker (ShareDialog), or straight to the platform a
 * web page names.
 */
public class ShareSDKUtil {

    public static ShareDialog initShareDialog(Activity activity, String title, String text, String url) {
        return new ShareDialog(title, text, url);
    }

    /**
     * The flags don't change what the dialog offers: it always offers the WeChat platforms.
     */
    public static ShareDialog initShareDialog(Activity activity, String title, String text, String url, boolean flag) {
        return initShareDialog(activity, title, text, url);
    }

    public static ShareDialog initShareDialog(Activity activity, String title, String text, String url, boolean flag, boolean flag2) {
        return initShareDialog(activity, title, text, url);
    }

    /**
     * Shares to WeChat Moments when type names it, else to a WeChat friend; the result reaches the
     * listener set on the returned platform.
     */
    public static Platform share(Context context, String type, String title, String content, String url, String imagePreview) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setUrl(url);
        params.setImageUrl(imagePreview);
        params.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME.equalsIgnoreCase(type) ? WechatMoments.NAME : Wechat.NAME);
        platform.share(params);
        return platform;
    }
}
