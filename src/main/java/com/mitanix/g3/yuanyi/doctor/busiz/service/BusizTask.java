/*
 * Turns each doctor-side business call into an RxJava Observable that callers subscribe to. Most
 * methods follow one path: put the typed request into the request field of a BaseRequestYY
 * envelope, build Retrofit through RetrofitUtil, create a BusizService proxy, call the matching
 * endpoint, compose RetrofitUtil.applySchedulers(), then map the reply through a new RespParseYY.
 * The exceptions are these: the upinfo overloads first build a DoctorInfo, acographyquery parses
 * its reply inline, queryRelation post-processes each element, and caseBookSave chooses between
 * two endpoints. The class has no fields, so calls share no state and need no set order.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import android.text.TextUtils;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.ResponseException;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.meta.req.AcographyqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AddRemarkReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AvatarReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookQueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookUpInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CertifyReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConversationReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConversationcancleReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswercommitReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswerlikeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswerqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExpublishReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExreadlikeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FamilyeditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FeedbackReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.HospitalReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PhoneReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.QueryRelationReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentPlanEditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentPlanqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.AcographyqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookCommitResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ExanswerqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ExqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ReportqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Holds only static methods; each call runs RetrofitUtil.getInstance().build() and creates a fresh
 * BusizService proxy instead of keeping one.
 */
public class BusizTask {

    /**
     * Positional region update: params[0] is the province code, params[1] the city code and
     * params[2] the county code. Fewer than three values throw ArrayIndexOutOfBoundsException, and
     * any extra values are ignored. The did is copied from the session's doctor info, and every
     * other DoctorInfo field keeps its default.
     */
    public static Observable<NullResp> upinfo(String... params) {
        DoctorInfo param = new DoctorInfo();
        param.setProvinceCode(params[0]);
        param.setCityCode(params[1]);
        param.setCountyCode(params[2]);
        param.setDid(SessionYY.getDoctorInfo().getDid());
        return upinfo(param);
    }

    /**
     * Sets one DoctorInfo field picked by name at runtime, then delegates. The key must be the
     * exact name of a field declared on DoctorInfo itself, and that field must accept a String
     * value.
     */
    public static Observable<NullResp> upinfo(String key, String value) {
        DoctorInfo doctorInfo = new DoctorInfo();
        try {
            // getDeclaredField looks only at fields declared directly on DoctorInfo, not inherited
            // ones. setAccessible lets a private field be written.
            Field f = doctorInfo.getClass().getDeclaredField(key);
            f.setAccessible(true);
            // If the named field is not String-typed, Field.set throws IllegalArgumentException,
            // which neither catch below handles.
            f.set(doctorInfo, value);
        } catch (NoSuchFieldException e) {
            // On an unknown key the stack trace is printed and execution goes on, so the request
            // is still sent with only the did set.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Runs after the reflective write, so a key of "did" is overwritten here with the
        // session's did.
        doctorInfo.setDid(SessionYY.getDoctorInfo().getDid());
        return upinfo(doctorInfo);
    }

    /**
     * Common sink for both overloads above. The supplied DoctorInfo becomes the envelope's request
     * and is sent as is, so any field left unset goes out with its default value.
     */
    public static Observable<NullResp> upinfo(DoctorInfo param) {
        BaseRequestYY<DoctorInfo> request = new BaseRequestYY<>();
        request.request = param;
        // The scheduler transformer is composed before RespParseYY is mapped.
        // CaseBookTask.casebookPhotoList applies the two in the opposite order.
        return RetrofitUtil.getInstance().build().create(BusizService.class).upinfo(request)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<NullResp> upheadpic(AvatarReq param) {
        BaseRequestYY<AvatarReq> request = new BaseRequestYY<>();
        request.request = param;
        return RetrofitUtil.getInstance().build().create(BusizService.class).upheadpic(request)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Uses a raw Observable and a raw RespParseYY, so the compiler does not track the emitted item
     * type and subscribers receive Object.
     */
    public static Observable uptelnum(PhoneReq param) {
        BaseRequestYY<PhoneReq> request = new BaseRequestYY<>();
        request.request = param;
        return RetrofitUtil.getInstance().build().create(BusizService.class).uptelnum(request)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());
    }

    public static Observable uphospital(HospitalReq param) {
        BaseRequestYY<HospitalReq> request = new BaseRequestYY<>();
        request.request = param;
        return RetrofitUtil.getInstance().build().create(BusizService.class).uphospital(request)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());
    }

    /**
     * Certification data goes to the upauthinfo endpoint, which is named differently from this
     * method.
     */
    public static Observable certify(CertifyReq param) {
        BaseRequestYY<CertifyReq> request = new BaseRequestYY<>();
        request.request = param;
        return RetrofitUtil.getInstance().build().create(BusizService.class).upauthinfo(request)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());
    }

    public static Observable<NullResp> expublish(ExpublishReq request) {
        BaseRequestYY<ExpublishReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).expublish(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<ExqueryResp> exquery(ExqueryReq request) {
        BaseRequestYY<ExqueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).exquery(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Read and like counts go through the exreadlike endpoint. The return type is raw, as in
     * uptelnum.
     */
    public static Observable excount(ExreadlikeReq request) {
        BaseRequestYY<ExreadlikeReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).exreadlike(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * A new answer is posted through exanswercommit.
     */
    public static Observable excommentsubmit(ExanswercommitReq request) {
        BaseRequestYY<ExanswercommitReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).exanswercommit(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Answer likes go through exanswerlike.
     */
    public static Observable excommentcount(ExanswerlikeReq request) {
        BaseRequestYY<ExanswerlikeReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).exanswerlike(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Answer listing goes through exanswerquery. RespParseYY's type argument is inferred from the
     * ExanswerqueryResp return type.
     */
    public static Observable<ExanswerqueryResp> excommentquery(ExanswerqueryReq request) {
        BaseRequestYY<ExanswerqueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).exanswerquery(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<NullResp> feedback(FeedbackReq request) {
        BaseRequestYY<FeedbackReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).feedback(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<NullResp> familyedit(FamilyeditReq request) {
        BaseRequestYY<FamilyeditReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).familyedit(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Takes the same FamilyeditReq payload as familyedit but sends it to the privateedit endpoint.
     */
    public static Observable<NullResp> privateedit(FamilyeditReq request) {
        BaseRequestYY<FamilyeditReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).privateedit(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * RespParseYY's output type, List<ReportqueryResp>, is inferred from the declared return type.
     */
    public static Observable<List<ReportqueryResp>> reportquery(ReportqueryReq request) {
        BaseRequestYY<ReportqueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).reportquery(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Parses the reply inline instead of using RespParseYY, so a missing or empty payload becomes
     * an empty list rather than null.
     */
    public static Observable<List<AcographyqueryResp>> acographyquery(AcographyqueryReq request) {
        BaseRequestYY<AcographyqueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).acographyquery(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(resp -> {
                    // A null reply becomes a ResponseException with code "9999", which ends the
                    // stream through onError.
                    if (null == resp) {
                        throw new ResponseException("9999", "unknown error");
                    } else if (!TextUtils.equals(resp.resCode, "200")) {
                        throw new ResponseException(resp.resCode, resp.resMsg);
                    }

                    // Example: resCode "200" with a null response, or with zero items, both emit a
                    // new empty ArrayList. The cast to List is unchecked.
                    if (null != resp.response && ((List) resp.response).size() > 0) {
                        return (List) resp.response;
                    } else {
                        return new ArrayList<>();
                    }
                });
    }

    public static Observable<NullResp> addRemark(AddRemarkReq request) {
        BaseRequestYY<AddRemarkReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).addRemark(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * After the usual parse, a second map step converts each element and passes the list on.
     */
    public static Observable<List<QueryRelationResp>> queryRelation(QueryRelationReq request) {
        BaseRequestYY<QueryRelationReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).queryRelation(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>())
                .map(new Function<List<QueryRelationResp>, List<QueryRelationResp>>() {
                    @Override
                    public List<QueryRelationResp> apply(List<QueryRelationResp> queryRelationResps) throws Exception {
                        // Calls conver() on every element in place. The same list instance is
                        // emitted without being copied or reordered, and an empty list passes
                        // through unchanged.
                        for (QueryRelationResp q : queryRelationResps) {
                            q.conver();
                        }
                        return queryRelationResps;
                    }
                });
    }

    /**
     * Single entry point for saving a case book. The request id chooses between updating and
     * submitting for the first time, and both endpoints reply with CaseBookCommitResp.
     */
    public static Observable<CaseBookCommitResp> caseBookSave(CaseBookUpInfoReq request) {
        BaseRequestYY<CaseBookUpInfoReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;
        // Built once and used by whichever branch runs.
        Retrofit retrofit = RetrofitUtil.getInstance().build();

        // Example: an id of "12" goes to upinfoCaseBook, while an id of "" falls through to
        // commitCaseBook.
        if (StringUtil.isNotEmpty(request.id)) {
            //modify
            return retrofit.create(BusizService.class).upinfoCaseBook(requestYY)
                    .compose(RetrofitUtil.applySchedulers())
                    .map(new RespParseYY<>());
        }

        //first
        return retrofit.create(BusizService.class).commitCaseBook(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Goes through BusizService. The other case book reads in CaseBookTask go through
     * CaseBookService instead.
     */
    public static Observable<CaseBookResp> queryCaseBook(CaseBookQueryReq request) {
        BaseRequestYY<CaseBookQueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).queryCaseBook(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Cancels a conversation through the endpoint named cancle.
     */
    public static Observable<NullResp> cancle(ConversationcancleReq request) {
        BaseRequestYY<ConversationcancleReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).cancle(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Treatment plans come back as a list typed from the declared return type.
     */
    public static Observable<List<TreatmentPlanqueryResp>> treatmentPlanquery(TreatmentPlanqueryReq request) {
        BaseRequestYY<TreatmentPlanqueryReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).treatmentPlanquery(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * A treatment plan edit replies with NullResp after parsing.
     */
    public static Observable<NullResp> treatmentPlanedit(TreatmentPlanEditReq request) {
        BaseRequestYY<TreatmentPlanEditReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).treatmentPlanedit(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Starts a conversation; the reply type is NullResp.
     */
    public static Observable<NullResp> conversation(ConversationReq request) {
        BaseRequestYY<ConversationReq> requestYY = new BaseRequestYY<>();

        requestYY.request = request;

        return RetrofitUtil.getInstance().build().create(BusizService.class).conversation(requestYY)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }
}
