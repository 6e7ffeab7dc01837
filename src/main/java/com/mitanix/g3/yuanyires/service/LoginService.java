/*
 * Declares the account endpoints: register, password and WeChat login, user info lookup and
 * update, password reset, doctor service status, and verified identity save and lookup. Bodies are
 * the request objects themselves, not a BaseRequestYY envelope, and each reply is a ResponseYY
 * around the payload.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.meta.req.ForgetpswReq;
import com.mitanix.g3.yuanyires.meta.req.LoginReq;
import com.mitanix.g3.yuanyires.meta.req.RegisterReq;
import com.mitanix.g3.yuanyires.meta.req.WeixinLoginReq;
import com.mitanix.g3.yuanyires.meta.resp.WeixinLoginResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * Retrofit adds a header named tag with the value register to this request; the other tagged
     * endpoints do the same with their own values.
     */
    @POST("v1/user/register")
    @Headers("tag:register")
    Observable<ResponseYY<UserInfo>> register(@Body RegisterReq registerReq);

    /**
     * A GET with uid as a query parameter; Retrofit leaves the parameter out when uid is null.
     */
    @GET("v1/user/infoQuery")
    @Headers("tag:infoquery")
    Observable<ResponseYY<UserInfo>> infoQuery(@Query("uid") String uid);


    @POST("v1/user/login")
    @Headers("tag:login")
    Observable<ResponseYY<UserInfo>>  userLogin(@Body LoginReq loginReq);

    @POST("v1/user/wx/login")
    @Headers("tag:wxlogin")
    Observable<ResponseYY<WeixinLoginResp>> weixinLogin(@Body WeixinLoginReq params);

    @POST("v1/user/forgetpsw")
    Observable<ResponseYY<NullResp>> forgetpsw(@Body ForgetpswReq params);

    @POST("v1/user/upinfo")
    Observable<ResponseYY<NullResp>> upinfo(@Body UserInfo params);

    /**
     * Uses a v2 path, while the other endpoints here use v1, and takes a DoctorInfo body rather
     * than a UserInfo.
     */
    @POST("v2/app/user/doctor/servicestatus")
    Observable<ResponseYY<NullResp>> servicestatus(@Body DoctorInfo params);

    @POST("v1/user/verified/save")
    Observable<ResponseYY<NullResp>> verifiedSave(@Body UserInfo params);

    @GET("v1/user/verified/query")
    Observable<ResponseYY<UserInfo>> verifiedQuery(@Query("uid") String uid);
}
