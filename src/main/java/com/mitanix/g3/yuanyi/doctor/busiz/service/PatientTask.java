/*
 * Static helpers that send patient-list, chat-session and follow-up requests through
 * PatientService and return RxJava Observables that do nothing until subscribed. Each call builds
 * a Retrofit instance with RetrofitUtil and creates the PatientService proxy from it. The patient
 * and session methods unwrap the envelope with RespParseYY and apply RetrofitUtil.applySchedulers.
 * The follow-up methods wrap their argument in a new BaseRequestYY and return the raw ResponseYY
 * with no scheduler applied.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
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
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;

public class PatientTask {

    /**
     * Picks the endpoint by the request's type. baseReqYY and its request must be non-null, but a
     * null type is allowed because equalsIgnoreCase is called on the literal. For example,
     * "Spread" or "spread" takes the spread branch. Any other value, or null, sends the caller's
     * envelope unchanged to queryPatientList.
     */
    public static Observable<List<PatientInfo>> queryPatientList(BaseRequestYY<PatientListReq> baseReqYY) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        if("spread".equalsIgnoreCase(baseReqYY.request.type)) {
            SpreadPatientListReq req = new SpreadPatientListReq();
            // Only the session user's uid and the two paging fields are copied, so other fields of
            // the incoming request are not sent on this branch. SessionYY.userInfo must already be
            // set, or this line throws.
            req.uid = SessionYY.userInfo.uid;
            req.pageNo = baseReqYY.request.pageNo;
            req.pageSize = baseReqYY.request.pageSize;
            // RespParseYY unwraps the envelope, and the second map takes its data field to reach
            // the List<PatientInfo> the return type needs. The general branch needs only the first
            // map, so the two endpoints nest their payload differently.
            return retrofit. create(PatientService.class)
                .querySpreadPatientList(req)
                .map(new RespParseYY<>())
                .map(data -> data.data)
                .compose(RetrofitUtil.applySchedulers());
        }

        return retrofit
                .create(PatientService.class)
                .queryPatientList(baseReqYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());

    }

    /**
     * Sends the caller's prebuilt envelope as is and emits the unwrapped
     * PatientItemSessionGetResp.
     */
    public static Observable<PatientItemSessionGetResp> getSessionId(BaseRequestYY<PatientItemSessionGetReq> baseReq) {
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .getSessionId(baseReq)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * Emits the unwrapped PatientItemSessionCreateResp, with threading set by
     * RetrofitUtil.applySchedulers.
     */
    public static Observable<PatientItemSessionCreateResp> createSessionId(PatientItemSessionCreateReq patientItemSessionCreateReq) {
        BaseRequestYY<PatientItemSessionCreateReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = patientItemSessionCreateReq;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .createSessionId(patientItemSessionCreateReq)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * Returns the whole ResponseYY envelope, so the caller reads it itself. No scheduler is
     * applied here, so the caller must add subscribeOn or observeOn.
     */
    public static Observable<ResponseYY<FollowUpListItemResp>> getFollowUpList(FollowUpListReq req, int pageNo) {
        BaseRequestYY<FollowUpListReq> baseReqYY = new BaseRequestYY<>();
        // The page number goes on the envelope through setPage, not on the FollowUpListReq.
        baseReqYY.setPage(pageNo);
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .getFollowUpList(baseReqYY);

    }

    public static Observable<ResponseYY<FollowUpDetailResp>> getFollowUpDetail(FollowUpDetailReq req) {
        BaseRequestYY<FollowUpDetailReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .getFollowUpDetail(baseReqYY);
    }

    /**
     * Like the other follow-up writes, this sends one wrapped request and emits the raw envelope.
     * Calls typed NullResp have no payload type for the caller to read.
     */
    public static Observable<ResponseYY<NullResp>> modifyFollowUp(FollowUpModifyReq req) {
        BaseRequestYY<FollowUpModifyReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .modifyFollowUp(baseReqYY);
    }

    public static Observable<ResponseYY<NullResp>> deleteFollowUp(FollowUpDeleteReq req) {
        BaseRequestYY<FollowUpDeleteReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .deleteFollowUp(baseReqYY);
    }

    /**
     * Unlike the other follow-up writes, creation is typed to return a FollowUpDetailResp payload.
     */
    public static Observable<ResponseYY<FollowUpDetailResp>> createFollowUp(FollowUpCreateReq req) {
        BaseRequestYY<FollowUpCreateReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .createFollowUp(baseReqYY);
    }

    public static Observable<ResponseYY<NullResp>> addFollowUpItem(FollowUpAddReq req) {
        BaseRequestYY<FollowUpAddReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .addFollowUpItem(baseReqYY);
    }

    public static Observable<ResponseYY<NullResp>> deleteFollowUpItem(FollowUpItemDeleteReq req) {
        BaseRequestYY<FollowUpItemDeleteReq> baseReqYY = new BaseRequestYY<>();
        baseReqYY.request = req;
        return RetrofitUtil.getInstance().build()
                .create(PatientService.class)
                .deleteFollowUpItem(baseReqYY);
    }
}
