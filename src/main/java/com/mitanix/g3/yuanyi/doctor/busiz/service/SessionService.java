/*
 * Retrofit interface for the chat session info and doctor session balance endpoints; each POSTs a
 * BaseRequestYY body to a path relative to the Retrofit base URL.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.BalanceReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.SessionInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.BalanceResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.SessionInfoResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SessionService {

    @POST("v2/chat/session/info")
    Observable<ResponseYY<SessionInfoResp>> sessionInfo(@Body BaseRequestYY<SessionInfoReq> req);

    /**  会话余额  */
    @POST("v2/chat/doctor/session/balance")
    Observable<ResponseYY<BalanceResp>> balance(@Body BaseRequestYY<BalanceReq> req);


}
