/*
 * Wraps session requests in a BaseRequestYY and calls SessionService on the IO scheduler. balance
 * unwraps the envelope to a BalanceResp with RespParseYY, while sessionInfo hands the whole
 * ResponseYY to the caller.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.BalanceReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.SessionInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.BalanceResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.SessionInfoResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SessionTask {

    /**
     * Neither method adds observeOn, so results are not delivered on the subscribing thread.
     * Callers must switch threads themselves before touching thread-bound state.
     */
    public static Observable<BalanceResp> balance(BalanceReq request) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY<BalanceReq> req = new BaseRequestYY<>();
        req.request = request;

        return retrofit.create(SessionService.class)
                .balance(req)
                .map(new RespParseYY<>())
                .subscribeOn(Schedulers.io());

    }

    public static Observable<ResponseYY<SessionInfoResp>> sessionInfo(SessionInfoReq request) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY<SessionInfoReq> req = new BaseRequestYY<>();
        req.request = request;

        return retrofit.create(SessionService.class)
                .sessionInfo(req)
                .subscribeOn(Schedulers.io());

    }
}
