/*
 * Wraps each case-book request in a BaseRequestYY and returns the NewCaseBookService Observable
 * for it. No scheduler is attached, so threading is left to the caller.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 病历相关
 */

public class NewCaseBookTask {
    /**
     * 获取病历
     */
    public static Observable<ResponseYY<CaseBookGetResp>> getCasebook(CaseBookGetReq request) {
        // A Retrofit is obtained from RetrofitUtil's shared instance on each call and used once to
        // create the service proxy.
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY req = new BaseRequestYY();
        req.request = request;
        // Without subscribeOn, the thread that runs the request depends on the subscriber and on
        // how RetrofitUtil's Retrofit adapter is set up.
        return retrofit.create(NewCaseBookService.class).getCasebook(req);
    }

    /**
     * 接诊助手到院详情统计
     *
     * @param request
     * @return
     */
    public static Observable<ResponseYY<CaseBookBirthInfo>> getBirthInfo(CaseBookBirthInfoReq request) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY req = new BaseRequestYY();
        req.request = request;
        return retrofit.create(NewCaseBookService.class).getBirthInfo(req);
    }
}
