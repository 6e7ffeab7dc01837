/*
 * Declares the two doctor identity-check endpoints. One is a POST that sends an AuthSaveReq as the
 * raw JSON body, with no BaseRequestYY envelope. The other is a GET that looks up AuthQuery
 * records, passing the uid as a query parameter.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.AuthQuery;
import com.mitanix.g3.yuanyires.meta.req.AuthSaveReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IdentificationService {

    @POST("v1/doctor/auth/save")
    Observable<ResponseYY<NullResp>> authSave(@Body AuthSaveReq req);

    @GET("v1/doctor/auth/query")
    Observable<ResponseYY<List<AuthQuery>>> authQuery(@Query("uid") String uid);


}
