/*
 * Declares the Retrofit endpoints for case book data. Each is a POST whose reply arrives as an
 * Observable of ResponseYY. The two v2 endpoints take a BaseRequestYY envelope as the body, while
 * the photo list endpoint takes its CasebookPhotoListReq directly and adds a fixed "tag:photolist"
 * header.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CasebookPhotoListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CasebookPhotoListResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit.create implements this interface at runtime, as CaseBookTask does on each call.
 */
public interface CaseBookService {

    /**
     * 获取病例详情
     */
    @POST("v2/app/treatment/patient/casebook/get")
    Observable<ResponseYY<CaseBookGetResp>> getCasebook(@Body BaseRequestYY<CaseBookGetReq> request);

    /**
     * 获取出生信息
     */
    @POST("v2/app/treatment/patient/casebook/birth/info")
    Observable<ResponseYY<CaseBookBirthInfo>> getBirthInfo(@Body BaseRequestYY<CaseBookBirthInfoReq> request);

    /**
     * 获取相册列表
     */
    @Headers("tag:photolist")
    @POST("v1/casebook/photo/list")
    Observable<ResponseYY<CasebookPhotoListResp>> casebookPhotoList(@Body CasebookPhotoListReq request);

}
