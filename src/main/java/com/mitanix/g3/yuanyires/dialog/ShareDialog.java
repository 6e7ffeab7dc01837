/*
 * Shares a web page to WeChat friends or WeChat Moments. It is not a fragment; each show() builds
 * a new AlertDialog list. The tapped row's index picks the platform at the same index in
 * PLATFORMS. share() then sends title, text and url as a web-page share through ShareSDK and
 * reports success or failure with a short toast.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Offers the share platforms for a web page (title, text, url); the chosen one shares it through
 * ShareSDK.
 */
public class ShareDialog {
    /**
     * Must stay in step with NAMES, index for index. For example, a tap on row 1, "朋友圈", shares
     * with WechatMoments.NAME.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME};
    private static final String[] NAMES = {"微信好友", "朋友圈"};

    private final String title;
    private final String text;
    private final String url;

    public ShareDialog(String title, String text, String url) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    /**
     * The list is built from NAMES each time, so the rows always match PLATFORMS in order and
     * count.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(NAMES, (dialog, which) -> share(PLATFORMS[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(String name) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        // SHARE_WEBPAGE makes the url the shared link, with title and text as its card.
        params.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(name);
        // A new listener replaces any earlier one on this platform object before each share.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            // A cancelled share shows no toast.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
