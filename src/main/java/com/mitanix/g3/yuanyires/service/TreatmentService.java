/*
 * Declares Retrofit POST endpoints for assessment checks, service content and guides,
 * consolidation plans, service and treatment lists, treatment statistics and reports. Each method
 * returns an RxJava Observable of a ResponseYY envelope around the typed result, and Retrofit
 * serializes the @Body argument as the request body. Most bodies are wrapped in BaseRequestYY.
 * Each call carries a fixed "tag" header, and several calls share the same value.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.AssessCheckReq;
import com.mitanix.g3.yuanyires.meta.req.OneContentReq;
import com.mitanix.g3.yuanyires.meta.req.PendiNumReq;
import com.mitanix.g3.yuanyires.meta.req.PendiPlanReq;
import com.mitanix.g3.yuanyires.meta.req.ReportListReq;
import com.mitanix.g3.yuanyires.meta.req.ServiceListReq;
import com.mitanix.g3.yuanyires.meta.req.SimpleReq;
import com.mitanix.g3.yuanyires.meta.req.TreatDetailReq;
import com.mitanix.g3.yuanyires.meta.req.TreatListReq;
import com.mitanix.g3.yuanyires.meta.resp.AssessCheckResp;
import com.mitanix.g3.yuanyires.meta.resp.OneContentResp;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;
import com.mitanix.g3.yuanyires.meta.resp.ReportListResp;
import com.mitanix.g3.yuanyires.meta.resp.ServiceListResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatDetailResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatStatisticResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations, and the relative paths resolve
 * against the base URL of the Retrofit instance that creates it.
 */
public interface TreatmentService {

    /**
     * Unlike most methods here, the body is sent directly, without a BaseRequestYY wrapper.
     */
    @Headers("tag:assesscheck")
    @POST("v1/user/assess/check")
    Observable<ResponseYY<AssessCheckResp>> assessCheck(@Body AssessCheckReq assessCheckReq);

    /**
     * treatList and treatDetail send the same tag value, so the header alone does not distinguish
     * these three calls.
     */
    @Headers("tag:onecontent")
    @POST("v1/service/one/content")
     Observable<ResponseYY<List<OneContentResp>>> content(@Body BaseRequestYY<OneContentReq> content);

     /**
      * Takes the same request type as content but returns a single item rather than a list.
      */
     @Headers("tag:pendiguide")
     @POST("v1/service/pendi/guide")
     Observable<ResponseYY<OneContentResp>> pendiGuide(@Body BaseRequestYY<OneContentReq> pendiplan);

     //巩固次数
     @Headers("tag:pendinum")
     @POST("v1/service/pendi/treatnum/query")
    Observable<ResponseYY<List<String>>> pendiNum(@Body BaseRequestYY<PendiNumReq> pendiNumReq);

     @Headers("tag:pendiplan")
     @POST("v1/service/pendi/treatplan/query")
     Observable<ResponseYY<PendiplanResp>> pendiPlan(@Body BaseRequestYY<PendiPlanReq> pendiplan);

     /**
      * The only endpoint here under the v2 path prefix.
      */
     @Headers("tag:servicelist")
     @POST("v2/service/list")
    Observable<ResponseYY<List<ServiceListResp>>> serviceList(@Body BaseRequestYY<ServiceListReq> servicelist);

     @Headers("tag:onecontent")
     @POST("v1/treat/list")
     Observable<ResponseYY<TreatListResp>> treatList(@Body BaseRequestYY<TreatListReq> treatListReq);

     //治疗次数
     @Headers("tag:treatstatistic")
     @POST("v1/treat/statistic/query")
     Observable<ResponseYY<TreatStatisticResp>> treatStatistic(@Body BaseRequestYY<SimpleReq> simpleReq);

     /**
      * As with assessCheck, the body is not wrapped in BaseRequestYY.
      */
     @Headers("tag:reportlist")
     @POST("v1/user/report/list")
     Observable<ResponseYY<ReportListResp>> reportList(@Body ReportListReq reportListReq);

     @Headers("tag:onecontent")
     @POST("v1/treat/detail")
     Observable<ResponseYY<TreatDetailResp>> treatDetail(@Body BaseRequestYY<TreatDetailReq> treatDetailReqBaseRequestYY);
}
