/*
 * Static wrappers that turn treatment, report, acography and programme requests into
 * ProgramService calls and return Observables that do nothing until subscribed. Some methods take
 * a ready BaseRequestYY and leave paging and other envelope fields to the caller. Others take only
 * the inner request and wrap it themselves. None unwraps the response, so every caller receives
 * the ResponseYY envelope. Most subscribe on Schedulers.io() with no observeOn, so results are not
 * moved back to the calling thread. treatmentUpdate and treatmentCreate use
 * RetrofitUtil.applySchedulers instead.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProgramTask {

    /**
     * Takes a prebuilt envelope, so the caller sets any paging on it. The same holds for
     * acographyList, reportStepList, reportList, treatmentList and planList.
     */
    public static Observable<ResponseYY<List<HistorySectionModel>>> stepList(BaseRequestYY<StepListRep> req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .stepList(req)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<HistoryItemModel>>> acographyList(BaseRequestYY<AcographyListReq> req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .acographyList(req)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<AcographyCategoryResp>>> acographyCategory(AcographyCategoryReq request) {
        BaseRequestYY<AcographyCategoryReq> baseReqYY = new BaseRequestYY<AcographyCategoryReq>();
        // Overwrites the app type on the caller's own request object with "1" before sending. The
        // argument is changed as a side effect, and any earlier value is lost.
        request.setAppType("1");
        baseReqYY.request = request;
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .acographyCategory(baseReqYY)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the request in a fresh envelope with default fields. Unlike acographyCategory, this
     * method sets no app type.
     */
    public static Observable<ResponseYY<List<ReportCategoryResp>>> reportCategory(ReportCategoryReq request) {
        BaseRequestYY<ReportCategoryReq> baseReqYY = new BaseRequestYY<ReportCategoryReq>();
        baseReqYY.request = request;
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .reportCategory(baseReqYY)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<EvaReqortSectionModel>>> reportStepList(BaseRequestYY<ReportStepListReq> req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .reportStepList(req)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<EvaReqortItemModel>>> reportList(BaseRequestYY<ReportListReq> req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .reportList(req)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same wrapping as reportCategory; the request is passed through unchanged.
     */
    public static Observable<ResponseYY<List<TreatmentCategoryResp>>> treatmentCategory(TreatmentCategoryReq request) {
        BaseRequestYY<TreatmentCategoryReq> baseReqYY = new BaseRequestYY<TreatmentCategoryReq>();
        baseReqYY.request = request;
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .treatmentCategory(baseReqYY)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<TreatmentPlanqueryResp>>> treatmentList(BaseRequestYY<TreatmentListReq> req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .treatmentList(req)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses RetrofitUtil.applySchedulers rather than subscribeOn, so its threading follows that
     * transformer, unlike its neighbours.
     */
    public static Observable<ResponseYY> treatmentUpdate(TreatmentPlanqueryResp request) {
        BaseRequestYY<TreatmentPlanqueryResp> baseRequestYY = new BaseRequestYY<TreatmentPlanqueryResp>();
        baseRequestYY.request = request;
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .treatmentUpdate(baseRequestYY)
                .compose(RetrofitUtil.applySchedulers());
    }

    public static Observable<ResponseYY> stepUpdate(StepUpdateReq req) {

        BaseRequestYY<StepUpdateReq> baseRequestYY = new BaseRequestYY();
        baseRequestYY.request = req;
        return RetrofitUtil.getInstance().build().
                create(ProgramService.class).
                stepUpdate(baseRequestYY).
                subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the PlanLogReq in a new envelope and emits ResponseYY<PlanLogResp> from the IO
     * scheduler.
     */
    public static Observable<ResponseYY<PlanLogResp>> planLog(PlanLogReq req) {
        BaseRequestYY<PlanLogReq> baseRequest = new BaseRequestYY<>();
        baseRequest.request = req;
        return RetrofitUtil.getInstance().
                build().
                create(ProgramService.class).
                planLog(baseRequest).
                subscribeOn(Schedulers.io());
    }


    /**
     * Passes the caller's envelope through, so unlike planInfo, no count is forced.
     */
    public static Observable<ResponseYY<List<StageResp>>> planList(BaseRequestYY<PlanListReq> req) {
        return RetrofitUtil.getInstance().
                build().
                create(ProgramService.class).
                planList(req).
                subscribeOn(Schedulers.io());
    }

    /**
     * Builds the whole request from the category id alone. The ProgrammeReq is constructed with
     * the fixed argument "2", which callers cannot change.
     */
    public static Observable<ResponseYY<List<BaseRecipeResp>>> programmeList(String categoryId) {
        BaseRequestYY<ProgrammeReq> req = new BaseRequestYY<>();
        // count is set to Integer.MAX_VALUE (2147483647, the largest int), so the envelope asks
        // for no smaller count. planInfo and treatmentCreate do the same.
        req.count = Integer.MAX_VALUE;

        ProgrammeReq req1 = new ProgrammeReq("2");
        req1.setCategoryId(categoryId);
        req.request = req1;

        return RetrofitUtil.getInstance().
                build().
                create(ProgramService.class).
                programmeList(req).
                subscribeOn(Schedulers.io());
    }

    /**
     * Unlike programmeList, the caller supplies the inner request, but the envelope count is still
     * fixed at Integer.MAX_VALUE.
     */
    public static Observable<ResponseYY<List<PlanInfoResp>>> planInfo(PlanInfoReq request) {

        BaseRequestYY<PlanInfoReq> req = new BaseRequestYY<>();
        req.count = Integer.MAX_VALUE;
        req.request = request;

        return RetrofitUtil.getInstance().
                build().
                create(ProgramService.class).
                planInfo(req).
                subscribeOn(Schedulers.io());
    }

    /**
     * Sets the same maximum count as planInfo and uses applySchedulers like treatmentUpdate. The
     * response is a raw ResponseYY with no payload type.
     */
    public static Observable<ResponseYY> treatmentCreate(TreatmentCreateReq request) {
        BaseRequestYY<TreatmentCreateReq> baseRequestYY = new BaseRequestYY<TreatmentCreateReq>();
        baseRequestYY.count = Integer.MAX_VALUE;
        baseRequestYY.request = request;
        return RetrofitUtil.getInstance()
                .build()
                .create(ProgramService.class)
                .treatmentCreate(baseRequestYY)
                .compose(RetrofitUtil.applySchedulers());
    }

}
