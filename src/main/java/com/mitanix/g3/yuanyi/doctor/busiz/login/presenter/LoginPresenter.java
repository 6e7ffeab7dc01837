/*
 * Runs the login screen's network flows and reports the results through the nested View callbacks.
 * Password login and registration work the same way: the first request returns a response whose
 * uid feeds userInfoQuery, and both results are written into SessionYY before the view is sent to
 * the main screen. WeChat login either opens registration with the request filled from the reply,
 * or stores the user and goes to main. The login, register and WeChat flows show a loading prompt
 * on subscribe and hide it in doFinally.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.meta.req.LoginReq;
import com.mitanix.g3.yuanyires.meta.req.RegisterReq;
import com.mitanix.g3.yuanyires.meta.req.WeixinLoginReq;
import com.mitanix.g3.yuanyires.meta.resp.WeixinLoginResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.LoginTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginPresenter.View> {

    public LoginPresenter(View view) {
        super(view);
    }

    /**
     * Fetches the user's info for uid and saves it with SessionYY.saveInfo in doOnNext, before any
     * subscriber sees it, so callers get a session that is already updated. The work is subscribed
     * on the io scheduler.
     */
    public Observable<UserInfo> userInfoQuery(String uid) {
        return LoginTask.infoQuery(uid)
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        SessionYY.saveInfo(DoctorInfo.generate(userInfo));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public void login(LoginReq req) {
        LoginTask.login(req)
                .doFinally(() -> view.hideLoading())
                .flatMap(loginResp -> {
                    // Stored before the info query, so the session holds the login result even if
                    // that query fails.
                    SessionYY.setDoctorInfo(DoctorInfo.generate(loginResp));
                    return userInfoQuery(loginResp.uid);
                })
                .subscribe(new NetSubscriber<UserInfo>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        view.showLoading("登录中...");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        view.hideLoading();
                        SessionYY.setDoctorInfo(DoctorInfo.generate(userInfo));
                        view.toMain();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // A failure in either request calls gotoNext(true) and then shows the
                        // message.
                        super.onError(code, msg);
                        view.gotoNext(true);
                        view.showMessage(msg);
                    }

                });
    }

    public void loginByWeixin(WeixinLoginReq req) {
        LoginTask.loginByWeixin(req)
                .doFinally(() -> view.hideLoading())
                .subscribe(new NetSubscriber<WeixinLoginResp>(){
                    @Override
                    public void onNext(WeixinLoginResp weixinLoginResp) {
                        view.hideLoading();
                        // If unionid, openid and access_token are all non-empty, the account is
                        // treated as needing registration. If any of them is empty, the user is
                        // stored from toUserInfo.
                        if (!TextUtils.isEmpty(weixinLoginResp.unionid)
                            && !TextUtils.isEmpty(weixinLoginResp.openid)
                            && !TextUtils.isEmpty(weixinLoginResp.access_token)) { //需要注册
                            // The same request object is reused for registration: its code becomes
                            // an empty string and the three reply values are copied in.
                            req.setCode("");
                            req.setAccess_token(weixinLoginResp.access_token);
                            req.setOpenid(weixinLoginResp.openid);
                            req.setUnionid(weixinLoginResp.unionid);
                            Intent intent = new Intent();
                            // extra_normal_register is set to false, and the filled request
                            // travels in extra_weixin_req to the screen that gotoRegister opens.
                            intent.putExtra("extra_normal_register", false);
                            intent.putExtra("extra_weixin_req", req);
                            view.gotoRegister(intent);
                        } else {
                            SessionYY.setDoctorInfo(DoctorInfo.generate(weixinLoginResp.toUserInfo()));
                            view.toMain();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        view.showLoading("登录中...");
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        view.showMessage(msg);
                    }
                });
    }

    /**
     * Same chain as login but starting from LoginTask.register: the response is stored, its uid
     * drives userInfoQuery, and success goes to main.
     */
    public void register(RegisterReq req) {
        LoginTask.register(req)
                .doFinally(()->view.hideLoading())
                .flatMap(loginResp -> {
                    SessionYY.setDoctorInfo(DoctorInfo.generate(loginResp));
                    return userInfoQuery(loginResp.uid);
                })
                .subscribe(new NetSubscriber<UserInfo>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        view.showLoading("注册中...");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        SessionYY.setDoctorInfo(DoctorInfo.generate(userInfo));
                        view.toMain();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        view.gotoNext(true);
                        view.showMessage(msg);
                    }

                });
    }

    /**
     * Requests an SMS code for phone and observes on the main thread so the view calls run there.
     * Only a resCode equal to the string "200" counts as sent. Any other code shows the server's
     * resMsg, and a thrown error shows a fixed failure text.
     */
    public void sendMsg(String phone) {
        CommTask.sendMsg(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(yTResponse -> {
                    if (TextUtils.equals("200", yTResponse.resCode)) {
                        view.showMessage("发送验证码成功");
                    } else {
                        view.showMessage(yTResponse.resMsg);
                    }
                }, e -> {
                    view.showMessage("发送验证码失败");
                });
    }

    /**
     * Calls the same WeChat endpoint as loginByWeixin but skips its registration check: any reply
     * is stored through toUserInfo and the view goes to main.
     */
    public void weixinRegister(WeixinLoginReq req) {
        LoginTask.loginByWeixin(req)
                .doFinally(() -> view.hideLoading())
                .subscribe(new NetSubscriber<WeixinLoginResp>() {
                    @Override
                    public void onNext(WeixinLoginResp weixinLoginResp) {
                        view.hideLoading();
                        SessionYY.setDoctorInfo(DoctorInfo.generate(weixinLoginResp.toUserInfo()));
                        view.toMain();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        view.showLoading("登录中...");
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        view.showMessage(msg);
                    }
                });
    }

    public interface View extends BaseView{

        void toMain();

        /**
         * Called with true after a login or registration request fails.
         */
        void gotoNext(boolean isError);

        /**
         * Receives an Intent that already carries the WeChat registration extras.
         */
        void gotoRegister(Intent intent);

    }
}
