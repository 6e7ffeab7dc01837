/*
 * Declares the Retrofit endpoints for doctor pages: follow or unfollow, visit records, a doctor's
 * home page, doctor details, and the doctor's questions, activities and posted articles. Every
 * method is a POST whose JSON body is a BaseRequestYY envelope, and every reply comes back as a
 * ResponseYY wrapper around the typed payload. Relative paths resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelAttentionResp;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.meta.resp.DoctorHomePage;
import com.mitanix.g3.yuanyires.meta.resp.DoctorInfoResp;
import com.mitanix.g3.yuanyires.meta.resp.QuestionResp;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorService {

    /**
     * The reply type is the raw ResponseYY, so callers read only the envelope's outcome, not a
     * typed payload.
     */
    @POST("v2/app/doctor/mine/addOrCancelAttention")
    Observable<ResponseYY> addOrCancelAttention(@Body BaseRequestYY<AddOrCancelAttentionResp> request);

    /**
     * The body is an untyped BaseRequestYY, so any envelope is accepted; DoctorTask passes one
     * that holds a DoctorReq.
     */
    @POST("v2/app/user/home/visiteInfoList")
    Observable<ResponseYY<List<VisitingFormResp>>> visiteInfoList(@Body BaseRequestYY request);

    @POST("v2/app/doctor/discover/homepage")
    Observable<ResponseYY<DoctorHomePage>> homepage(@Body BaseRequestYY<DoctorReq> request);

    /**
     * 查询医生详情
     * @param request BaseRequestYY
     * @return ResponseYY<DoctorInfoResp>
     */
    @POST("v2/app/user/doctor/get")
    Observable<ResponseYY<DoctorInfoResp>> doctorGet(@Body BaseRequestYY<DoctorReq> request);
    
    @POST("v2/app/doctor/discover/questionList")
    Observable<ResponseYY<List<QuestionResp>>> questionList(@Body BaseRequestYY<DoctorReq> request);

    @POST("v2/app/doctor/discover/activityList")
    Observable<ResponseYY<List<DynamicBean>>> activityList(@Body BaseRequestYY<DoctorReq> request);

    @POST("v2/app/doctor/discover/positedArticle")
    Observable<ResponseYY<List<ArticleResp>>> positedArticle(@Body BaseRequestYY<DoctorReq> request);


}
