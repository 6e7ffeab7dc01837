/*
 * Launch screen built on AbsSplashAty. It supplies service start-up, the MobSDK policy grant and
 * app settings, and decides where to go next. When a stored session id exists, it asks the
 * presenter for that user's info and opens MainActivity on success or LoginMainAty on error. With
 * no id it goes straight to login. Each route finishes the splash so back does not return to it.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.DApplication;
import com.mitanix.g3.yuanyi.doctor.busiz.login.presenter.LoginPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.splash.AbsSplashAty;
import com.mob.MobSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashAty extends AbsSplashAty implements LoginPresenter.View {
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ziq", "SplashAty = onCreate");
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initService() {
        // Casts the global singleton to DApplication, where the service set-up itself happens.
        DApplication application = (DApplication) DApplication.getSingleton();
        application.initService();
    }

    @Override
    public void showLoading(String test) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void submitPolicy() {
        // Reports to MobSDK that the privacy policy was granted, passing no callback.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Override
    public void gotoNext(boolean isTaskRoot) {
        // The parent's step runs before the session check.
        super.gotoNext(isTaskRoot);
        if(StringUtil.isNotEmpty(SessionYY.getDid())) {
            // The result is observed on the main thread because both outcomes start activities or
            // show messages.
            loginPresenter.userInfoQuery(SessionYY.getDid()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<UserInfo>() {
                @Override
                public void onNext(UserInfo info) {
                    toMain();
                }

                @Override
                protected void onError(String code, String msg) {
                    super.onError(code, msg);
                    showMessage(msg);
                    toLogin();
                }
            });
        } else {
            toLogin();
        }
    }

    @Override
    public void gotoRegister(Intent intent) {

    }

    @Override
    public void toMain() {
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }

    public void toLogin() {
        startActivity(new Intent(this, LoginMainAty.class));
        finish();
    }

    @Override
    public int appType() {
        return 1;
    }

    @Override
    public boolean isProd() {
        return true;
    }
}
