/*
 * Runs the college web page and reacts to commands sent from its JavaScript. jsEvent receives
 * CollegeJSEvent messages on the main thread, with the command name in jsArgs[0] and its payload
 * in jsArgs[1]. Depending on the command, it retitles the toolbar, shows a share icon, starts a
 * share or opens another college page. Results go back to the page by loading javascript: URLs
 * into mWebView: window.fromWeb.handleShare when the share icon is tapped, and
 * window.fromWeb.shareCallBack when a share completes. The getInstance factories differ only in
 * whether they also add title and menuText to the arguments bundle.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitanix.g3.Config;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.YConfig;
import com.mitanix.g3.yuanyires.college.AbsCollegeFrag;
import com.mitanix.g3.yuanyires.college.CollegeJSEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CollegeFrag extends AbsCollegeFrag {
    int tab = 1;

    public static CollegeFrag getInstance(String detail_url, int tab) {
        CollegeFrag fragment = new CollegeFrag();
        Bundle bundle = new Bundle();
        bundle.putString("detail_url", detail_url);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollegeFrag getInstance(String detail_url, int tab, String title) {
        CollegeFrag fragment = new CollegeFrag();
        Bundle bundle = new Bundle();
        bundle.putString("detail_url", detail_url);
        bundle.putInt("tab", tab);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores every launch value in the arguments bundle under the same keys that CollegeAty reads
     * from its intent; a null title or menuText is stored as null.
     */
    public static CollegeFrag getInstance(String detail_url, int tab, String title, String menuText) {
        CollegeFrag fragment = new CollegeFrag();
        Bundle bundle = new Bundle();
        bundle.putString("detail_url", detail_url);
        bundle.putInt("tab", tab);
        bundle.putString("title", title);
        bundle.putString("menuText", menuText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void gotoWx(String path) {
        final String appId = YConfig.WECHAT_APPID;
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void onInitView() {
        // Assigns YConfig.COLLEGE_URL to detail_url before delegating, so anything
        // super.onInitView reads from detail_url sees this value.
        detail_url = YConfig.COLLEGE_URL;
        super.onInitView();
    }

    /**
     * Expects a JSON object with type, url, title and content strings. If any of them is missing,
     * getString throws, the exception is caught and printed, and no share starts. imagePreview is
     * optional and defaults to an empty string.
     */
    public void shareUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            String url = jsonObject.getString("url");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            String imagePreview = jsonObject.has("imagePreview") ? jsonObject.getString("imagePreview") : "";
            ShareSDKUtil.share(getContext(), type, title, content, url, imagePreview)
                    .setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Tells the page the share finished; error and cancel do not call back
                            // into the page.
                            mWebView.loadUrl("javascript: window.fromWeb.shareCallBack()");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsEvent(CollegeJSEvent event) {
        // Commands other than the four handled below are ignored.
        final String opt = event.jsArgs[0];

        if ("setTitle".equals(opt)) {
            titleTv.setText(event.jsArgs[1]);
        } else if ("share".equals(opt)) {
            shareUI(event.jsArgs[1]);
        } else if ("showShareIcon".equals(opt)) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWebView.loadUrl("javascript: window.fromWeb.handleShare()");
                }
            });
        } else if ("menuClick".equals(opt)) {// 更多菜单 点击
            // Opens another CollegeAty through its route, with a fixed title and the owner
            // question list URL. With no tab extra and no articleDetial action, that activity uses
            // tab 1 and this detail_url.
            ARouter.getInstance()
                    .build("/comm/route_college")
                    .withString("title", "我的回答")
                    .withString("detail_url", Config.URL + "mcollege/question/list/owner")
                    .navigation(getContext());
        }
    }
}
