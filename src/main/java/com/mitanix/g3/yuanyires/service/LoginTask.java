/*
 * Wraps LoginService calls as Observables of payloads for account screens. Each chain parses the
 * ResponseYY with RespParseYY, then may run a side step before RetrofitUtil.applySchedulers().
 * register and login save the returned user's profile through AVSDKUtil, weixinLogin does so only
 * in one case, and infoQuery stamps the session token onto the result. Because these side steps
 * sit inside the chain, they run for each emitted payload before subscribers see it, and an
 * exception thrown in them reaches subscribers as onError.
 */
package com.mitanix.g3.yuanyires.service;

import cn.leancloud.chatkit.utils.AVSDKUtil;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.meta.req.ForgetpswReq;
import com.mitanix.g3.yuanyires.meta.req.LoginReq;
import com.mitanix.g3.yuanyires.meta.req.RegisterReq;
import com.mitanix.g3.yuanyires.meta.req.WeixinLoginReq;
import com.mitanix.g3.yuanyires.meta.resp.WeixinLoginResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import io.reactivex.Observable;

public class LoginTask {

    /**
     * 注册接口
     *
     * @param registerReq 提交信息
     */
    public static Observable<UserInfo> register(RegisterReq registerReq) {
        BaseRequestYY<RegisterReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = registerReq;

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .register(registerReq)
                .map(new RespParseYY<>())
                .doOnNext(userInfo -> {
                    AVSDKUtil.saveProfile(userInfo.uid, userInfo.name, userInfo.nickname, userInfo.avatarUrl);
                })
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * 密码登录
     *
     * @param loginReq 提交信息
     */
    public static Observable<UserInfo> loginByPw(LoginReq loginReq) {

        // Password login has no separate logic; it delegates straight to login.
        return login(loginReq);
    }


    /**
     * 登录
     *
     * @param loginReq 提交信息
     */
    public static Observable<UserInfo> login(LoginReq loginReq) {
        BaseRequestYY<LoginReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = loginReq;

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .userLogin(loginReq)
                .map(new RespParseYY<>())
                .doOnNext(userInfo -> {
                    AVSDKUtil.saveProfile(userInfo.uid, userInfo.name, userInfo.nickname, userInfo.avatarUrl);
                })
                .compose(RetrofitUtil.applySchedulers());
    }


    public static Observable<WeixinLoginResp> loginByWeixin(WeixinLoginReq weixinloginReq) {

        // Delegates to weixinLogin without change.
        return weixinLogin(weixinloginReq);
    }

    /**
     * @param weixinloginReq 微信注册/登陆
     */
    public static Observable<WeixinLoginResp> weixinLogin(WeixinLoginReq weixinloginReq) {
        BaseRequestYY<WeixinLoginReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = weixinloginReq;

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .weixinLogin(weixinloginReq)
                .map(new RespParseYY<>())
                .doOnNext(weixinLoginResp -> {
                    // The profile is saved only when the reply has neither unionid nor openid, and
                    // an empty string is passed as the nickname. For example, a reply with openid
                    // set and unionid null skips the save.
                    if (weixinLoginResp.unionid == null && weixinLoginResp.openid == null) {
                        AVSDKUtil.saveProfile(weixinLoginResp.uid, weixinLoginResp.name, "", weixinLoginResp.avatarUrl);
                    }
                })
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * @param doctorInfo 设置服务状态
     */
    public static Observable<NullResp> servicestatus(DoctorInfo doctorInfo) {

        // The DoctorInfo is posted as the body, and the NullResp payload is emitted once parsed.
        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .servicestatus(doctorInfo)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * @param uid 查询用户信息
     */
    public static Observable<UserInfo> infoQuery(String uid) {

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .infoQuery(uid)
                .map(new RespParseYY<>())
                .map(userInfo -> {
                    userInfo.token = SessionYY.getToken();
                    return userInfo;
                })
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * @param userInfo 更改用户信息
     */
    public static Observable<NullResp> upinfo(UserInfo userInfo) {

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .upinfo(userInfo)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * @param forgetpswReq 重置密码
     */
    public static Observable<NullResp> forgetpsw(ForgetpswReq forgetpswReq) {
        BaseRequestYY<ForgetpswReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = forgetpswReq;

        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .forgetpsw(forgetpswReq)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * Returns the verified identity record for uid as a UserInfo; unlike infoQuery, no session
     * token is set on it.
     */
    public static Observable<UserInfo> verifiedQuery(String uid) {
        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .verifiedQuery(uid)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());

    }

    /**
     * Posts the whole UserInfo as the body of the verified save and emits the parsed NullResp.
     */
    public static Observable<NullResp> verifiedSave(UserInfo userInfo) {
        return RetrofitUtil.getInstance().build()
                .create(LoginService.class)
                .verifiedSave(userInfo)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

}
