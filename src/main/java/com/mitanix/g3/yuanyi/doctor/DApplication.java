package com.mitanix.g3.yuanyi.doctor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.mitanix.g3.WApplication;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.yuanyires.YConfig;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The doctor app. The splash calls initService() once the user has agreed to the privacy policy.
 */
public class DApplication extends WApplication {

    /**
     * Sets up what the app uses: the saved session, the network layer, the router, WeChat, push
     * and logging.
     */
    public void initService() {
        Utils.init(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SessionYY.getDoctorInfo();
        RetrofitUtil.getInstance().build();
        initRouter();
        WXAPIFactory.createWXAPI(this, YConfig.WECHAT_APPID, true).registerApp(YConfig.WECHAT_APPID);
        JPushInterface.init(this);
    }

    /**
     * Under Robolectric there are no dex files for ARouter to scan: its route classes (the app's,
     * made by arouter-compiler, and arouter-api's own) are handed over through the router map it
     * caches per app version, which it reads instead.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            ARouter$$Root$$app.class.getName(),
                            ARouter$$Root$$arouterapi.class.getName(),
                            ARouter$$Providers$$arouterapi.class.getName())))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
