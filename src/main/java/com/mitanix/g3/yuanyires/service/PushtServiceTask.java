package com.mitanix.g3.yuanyires.service;

import cn.jiguang.common.utils.Base64;

import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.yuanyires.push.PushResult;
import com.mitanix.g3.yuanyires.push.model.PushPayload;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PushtServiceTask {

    /**
     * Send Basic for Authorization
     */
    private static final String BASIC_PREFIX = "Basic";

    /**
     * post to jpush api, authorized with "Basic " + Base64(appKey + ":" + masterSecret)
     *
     * @param appKey       jg_appkey
     * @param masterSecret jg_secret
     * @param payload      PayLoad Object
     */
    public static Observable<PushResult> sendPush(String appKey, String masterSecret, PushPayload payload) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        // appKey and masterSecret are joined by a colon and then Base64-encoded. BASIC_PREFIX has
        // no trailing space, so one is added at the call. For example, "k" and "s" give "k:s",
        // which becomes "Basic azpz".
        String authKey = appKey + ":" + masterSecret;
        // Only the subscribe thread is set. The observe thread is left to the caller.
        return retrofit
                .create(PushService.class)
                .sendPush(BASIC_PREFIX + " " + String.valueOf(Base64.encode(authKey.getBytes())),
                        "https://api.jpush.cn/v3/push", payload.toJSON())
                .subscribeOn(Schedulers.io());
    }
}
