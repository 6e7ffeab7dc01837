/*
 * Declares Retrofit endpoints for patients: patient queries, follow-up records and their items,
 * chat session ids, and patients shared with the doctor. Each method issues a POST to a path
 * relative to the Retrofit base URL and yields an Observable of a ResponseYY envelope. Most bodies
 * are BaseRequestYY wrappers around a request class. One createSessionId overload and
 * querySpreadPatientList send the bare request object instead. Calls that return no data are typed
 * ResponseYY<NullResp>.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpAddReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpCreateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpDeleteReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpDetailReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpItemDeleteReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpModifyReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientItemSessionCreateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientItemSessionGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.SpreadPatientListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpDetailResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpListItemResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientItemSessionCreateResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientItemSessionGetResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.SpreadPatientListResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The two createSessionId overloads post to the same path. They differ only in whether
 * PatientItemSessionCreateReq is sent inside a BaseRequestYY or on its own, so the body shape the
 * server receives depends on which overload a caller picks. The interface holds no state of its
 * own; a callable proxy comes from Retrofit.create.
 */
public interface PatientService {

    /**
     * 查询已就诊患者列表
     * @param request
     * @return
     */
    @POST("v2/treatment/patient/query")
    Observable<ResponseYY<List<PatientInfo>>> queryPatientList(@Body BaseRequestYY<PatientListReq> request);

    /**
     * 创建随访
     */
    @POST("v2/app/doctor/patient/createFollowUp")
    Observable<ResponseYY<FollowUpDetailResp>> createFollowUp(@Body BaseRequestYY<FollowUpCreateReq> request);

    /**
     *  修改随访
     */
    @POST("v2/app/doctor/patient/modifyFollowUp")
    Observable<ResponseYY<NullResp>> modifyFollowUp(@Body BaseRequestYY<FollowUpModifyReq> request);

    /**
     * 随访列表
     */
    @POST("v2/app/doctor/patient/followUpList")
    Observable<ResponseYY<FollowUpListItemResp>> getFollowUpList(@Body BaseRequestYY<FollowUpListReq> request);

    /**
     * 随访单详情
     */
    @POST("v2/app/doctor/patient/followUpDetail")
    Observable<ResponseYY<FollowUpDetailResp>> getFollowUpDetail(@Body BaseRequestYY<FollowUpDetailReq> request);

    /**
     * 删除随访单
     */
    @POST("v2/app/doctor/patient/deleteFollowUp")
    Observable<ResponseYY<NullResp>> deleteFollowUp(@Body BaseRequestYY<FollowUpDeleteReq> request);

    /**
     * 添加随访事项
     */
    @POST("v2/app/doctor/patient/addFollowUpItem")
    Observable<ResponseYY<NullResp>> addFollowUpItem(@Body BaseRequestYY<FollowUpAddReq> request);

    /**
     *  删除随访事项
     */
    @POST("v2/app/doctor/patient/deleteFollowUpItem")
    Observable<ResponseYY<NullResp>> deleteFollowUpItem(@Body BaseRequestYY<FollowUpItemDeleteReq> request);


    /**
     * PC病历单获取sessionId
     */
    @POST("v2/chat/doctor/session/new")
    Observable<ResponseYY<PatientItemSessionCreateResp>> createSessionId(@Body BaseRequestYY<PatientItemSessionCreateReq> request);


    /**
     * PC病历单获取sessionId
     */
    @POST("v2/chat/doctor/session/new")
    Observable<ResponseYY<PatientItemSessionCreateResp>> createSessionId(@Body PatientItemSessionCreateReq request);




    /**
     * 获取患者sessionId
     */
    @POST("v2/chat/user/session/get")
    Observable<ResponseYY<PatientItemSessionGetResp>> getSessionId(@Body BaseRequestYY<PatientItemSessionGetReq> request);


    /**
     * 查询分享给我的患者列表
     */
    @POST("v1/user/patient")
    Observable<ResponseYY<SpreadPatientListResp>> querySpreadPatientList(@Body SpreadPatientListReq request);

}
