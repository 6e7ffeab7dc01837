package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.yuanyires.push.PushResult;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushService {

    /**
     * @param authHeader jiguang auth header "Basic " + Base64(appKey + ":" + masterSecret)
     * @param url        jiguang push api
     * @param jsonStr    push message json
     */
    @POST
    Observable<PushResult> sendPush(@Header("Authorization") String authHeader,
                                    @Url String url,
                                    @Body JsonElement jsonStr);
}
