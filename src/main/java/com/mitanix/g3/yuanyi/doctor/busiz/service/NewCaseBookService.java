package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 病历相关
 */

public interface NewCaseBookService {
    /**
     * 获取病历
     *
     * @param request
     */
    @POST("v2/app/treatment/casebook/get")
    Observable<ResponseYY<CaseBookGetResp>> getCasebook(@Body BaseRequestYY<CaseBookGetReq> request);

    /**
     * 接诊助手到院详情统计
     *
     * @param request
     * @return
     */
    @POST("v2/app/treatment/casebook/birth/info")
    Observable<ResponseYY<CaseBookBirthInfo>> getBirthInfo(@Body BaseRequestYY<CaseBookBirthInfoReq> request);
}
