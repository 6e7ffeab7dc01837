/*
 * Retrofit interface for the treatment-plan, report, acography and programme endpoints. Retrofit
 * generates its implementation when ProgramTask calls create(ProgramService.class). Every method
 * POSTs a BaseRequestYY envelope as the request body. Paths are relative, so they resolve against
 * the base URL of the Retrofit instance built by RetrofitUtil. Methods typed with a raw ResponseYY
 * declare no payload type, so callers get only the envelope.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.model.EvaReqortItemModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.EvaReqortSectionModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.HistoryItemModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.HistorySectionModel;
import com.mitanix.g3.yuanyi.doctor.meta.req.AcographyCategoryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AcographyListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PlanInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PlanListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportCategoryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportStepListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.StepListRep;
import com.mitanix.g3.yuanyi.doctor.meta.req.StepUpdateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentCategoryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentCreateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.AcographyCategoryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ReportCategoryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentCategoryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;
import com.mitanix.g3.yuanyires.meta.req.PlanLogReq;
import com.mitanix.g3.yuanyires.meta.req.ProgrammeReq;
import com.mitanix.g3.yuanyires.meta.resp.BaseRecipeResp;
import com.mitanix.g3.yuanyires.meta.resp.PlanInfoResp;
import com.mitanix.g3.yuanyires.meta.resp.PlanLogResp;
import com.mitanix.g3.yuanyires.meta.resp.StageResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProgramService {

    /**
     * The payload is a list of StageResp, not a single object.
     */
    @POST("v2/treatment/doctor/plan/list")
    Observable<ResponseYY<List<StageResp>>> planList(@Body BaseRequestYY<PlanListReq> req);

    @POST("v2/treatment/doctor/plan/log")
    Observable<ResponseYY<PlanLogResp>> planLog(@Body BaseRequestYY<PlanLogReq> req);

    /**
     * Uses a v1 path, as does treatmentCreate, while the other endpoints are under v2. Its body is
     * the same TreatmentPlanqueryResp type that treatmentList returns.
     */
    @POST("v1/user/recipe/update")
    Observable<ResponseYY> treatmentUpdate(@Body BaseRequestYY<TreatmentPlanqueryResp> req);

    /**
     * Raw ResponseYY: no payload type is declared, so only the envelope can be read.
     */
    @POST("v2/treatment/step/update")
    Observable<ResponseYY> stepUpdate(@Body BaseRequestYY<StepUpdateReq> req);

    @POST("v2/treatment/list")
    Observable<ResponseYY<List<TreatmentPlanqueryResp>>> treatmentList(@Body BaseRequestYY<TreatmentListReq> req);

    @POST("v2/treatment/category")
    Observable<ResponseYY<List<TreatmentCategoryResp>>> treatmentCategory(@Body BaseRequestYY<TreatmentCategoryReq> req);

    /**
     * reportList and reportStepList share the report prefix but return different models: item
     * models here and section models for the step list.
     */
    @POST("v2/treatment/report/list")
    Observable<ResponseYY<List<EvaReqortItemModel>>> reportList(@Body BaseRequestYY<ReportListReq> req);

    @POST("v2/treatment/report/step/list")
    Observable<ResponseYY<List<EvaReqortSectionModel>>> reportStepList(@Body BaseRequestYY<ReportStepListReq> req);

    @POST("v2/treatment/report/category")
    Observable<ResponseYY<List<ReportCategoryResp>>> reportCategory(@Body BaseRequestYY<ReportCategoryReq> req);

    @POST("v2/treatment/acography/category")
    Observable<ResponseYY<List<AcographyCategoryResp>>> acographyCategory(@Body BaseRequestYY<AcographyCategoryReq> req);

    /**
     * acographyList and stepList both sit under the acography path. This one returns
     * HistoryItemModel, while stepList returns HistorySectionModel.
     */
    @POST("v2/treatment/acography/list")
    Observable<ResponseYY<List<HistoryItemModel>>> acographyList(@Body BaseRequestYY<AcographyListReq> req);

    @POST("v2/treatment/programme/list")
    Observable<ResponseYY<List<BaseRecipeResp>>> programmeList(@Body BaseRequestYY<ProgrammeReq> req);

    /**
     * Although the method name is singular, the payload is a list of PlanInfoResp.
     */
    @POST("v2/treatment/doctor/plan/info")
    Observable<ResponseYY<List<PlanInfoResp>>> planInfo(@Body BaseRequestYY<PlanInfoReq> req);

    @POST("v1/treatment/doctor/create")
    Observable<ResponseYY> treatmentCreate(@Body BaseRequestYY<TreatmentCreateReq> req);

    /**
     * This calls the acography step path, not the report step path that reportStepList uses.
     */
    @POST("v2/treatment/acography/step/list")
    Observable<ResponseYY<List<HistorySectionModel>>> stepList(@Body BaseRequestYY<StepListRep> req);
}
