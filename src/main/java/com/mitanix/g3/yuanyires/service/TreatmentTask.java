/*
 * Gives callers one static method per TreatmentService endpoint. Each builds a new Retrofit
 * service proxy, maps the ResponseYY<T> reply through RespParseYY to its T, and applies
 * RetrofitUtil.applySchedulers. Four of the five methods place their request object in the request
 * field of a new BaseRequestYY envelope. reportList alone passes its request through unwrapped.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.req.PendiNumReq;
import com.mitanix.g3.yuanyires.meta.req.PendiPlanReq;
import com.mitanix.g3.yuanyires.meta.req.ReportListReq;
import com.mitanix.g3.yuanyires.meta.req.ServiceListReq;
import com.mitanix.g3.yuanyires.meta.req.TreatListReq;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;
import com.mitanix.g3.yuanyires.meta.resp.ReportListResp;
import com.mitanix.g3.yuanyires.meta.resp.ServiceListResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * Static wrappers around TreatmentService. Each emits the unwrapped payload on the main thread.
 */
public class TreatmentTask {

    /**
     * 巩固计划
     */
    public static Observable<PendiplanResp> pendiPlan(PendiPlanReq pendiPlanReq) {
        // Only the envelope's request field is set here. Any other envelope fields keep whatever
        // BaseRequestYY gives them by default.
        BaseRequestYY<PendiPlanReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = pendiPlanReq;
        return RetrofitUtil.getInstance().build()
                .create(TreatmentService.class)
                .pendiPlan(baseRequestYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * 巩固次数
     */
    public static Observable<List<String>> pendiNum(PendiNumReq pendiNumReq) {
        // Built the same way as pendiPlan. The reply is unpacked to a list of strings.
        BaseRequestYY<PendiNumReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = pendiNumReq;
        return RetrofitUtil.getInstance().build()
                .create(TreatmentService.class)
                .pendiNum(baseRequestYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * The request goes out bare, as TreatmentService declares it.
     */
    public static Observable<ReportListResp> reportList(ReportListReq reportListReq) {
        // Unlike its neighbours, this call builds no envelope, so reportListReq is the whole body.
        return RetrofitUtil.getInstance().build()
                .create(TreatmentService.class)
                .reportList(reportListReq)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * 服务列表
     */
    public static Observable<List<ServiceListResp>> serviceList(String servType) {
        // Callers pass only a service type. Every other field of ServiceListReq keeps its default
        // before the object is wrapped in the envelope.
        ServiceListReq serviceListReq = new ServiceListReq();
        serviceListReq.servType = servType;
        BaseRequestYY<ServiceListReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = serviceListReq;
        return RetrofitUtil.getInstance().build()
                .create(TreatmentService.class)
                .serviceList(baseRequestYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * 治疗记录
     */
    public static Observable<TreatListResp> treatList(TreatListReq treatListReq) {
        // The caller's TreatListReq is wrapped unchanged, so paging or filter fields must already
        // be set on it.
        BaseRequestYY<TreatListReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = treatListReq;
        return RetrofitUtil.getInstance().build()
                .create(TreatmentService.class)
                .treatList(baseRequestYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }
}
