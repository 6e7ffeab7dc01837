/*
 * Static wrappers that create DoctorService through RetrofitUtil and return Observables for doctor
 * page data. homepage, addOrCancelAttention and doctorGet build the BaseRequestYY envelope from
 * the caller's object. The list methods send an envelope the caller has filled, so paging stays in
 * the caller's hands. Most methods return the raw ResponseYY and only subscribe on the IO
 * scheduler, while doctorGet unwraps the payload with RespParseYY and uses
 * RetrofitUtil.applySchedulers() instead.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DoctorTask {
    /**
     * 医生主页
     * @param doctorReq 请求
     * @return  reponse
     */
    public static Observable<ResponseYY<DoctorHomePage>> homepage(DoctorReq doctorReq){

        // The DoctorReq becomes the envelope's request field; no other envelope field is set here.
        BaseRequestYY<DoctorReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = doctorReq;
        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .homepage(baseRequestYY).subscribeOn(Schedulers.io());
    }
    /**
     * Takes the finished envelope so the caller controls paging; the reply is not unwrapped, and
     * the question list stays inside ResponseYY.
     */
    public static Observable<ResponseYY<List<QuestionResp>>> questionList(BaseRequestYY<DoctorReq> baseRequestYY){

        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .questionList(baseRequestYY).subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<DynamicBean>>> activityList(BaseRequestYY<DoctorReq> baseRequestYY){

        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .activityList(baseRequestYY).subscribeOn(Schedulers.io());
    }

    public static Observable<ResponseYY<List<ArticleResp>>> positedArticle(BaseRequestYY<DoctorReq> baseRequestYY){

        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .positedArticle(baseRequestYY).subscribeOn(Schedulers.io());
    }

    /**
     * The DoctorReq envelope fits because DoctorService declares this parameter as a raw
     * BaseRequestYY.
     */
    public static Observable<ResponseYY<List<VisitingFormResp>>> visiteInfoList(BaseRequestYY<DoctorReq> baseRequestYY){

        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .visiteInfoList(baseRequestYY).subscribeOn(Schedulers.io());
    }


    /**
     * The attention request object is wrapped in a fresh envelope; the untyped ResponseYY reply
     * carries only the outcome, which the caller must check.
     */
    public static Observable<ResponseYY> addOrCancelAttention(AddOrCancelAttentionResp addOrCancelAttentionResp){
        BaseRequestYY<AddOrCancelAttentionResp> base = new BaseRequestYY<>();
        base.request = addOrCancelAttentionResp;
        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .addOrCancelAttention(base).subscribeOn(Schedulers.io());
    }


    /**
     * The only method here that unwraps the reply: RespParseYY turns ResponseYY<DoctorInfoResp>
     * into DoctorInfoResp, so subscribers receive the doctor details directly.
     */
    public static Observable<DoctorInfoResp> doctorGet(DoctorReq doctorReq){
        BaseRequestYY<DoctorReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = doctorReq;
        return RetrofitUtil.getInstance().build()
                .create(DoctorService.class)
                .doctorGet(baseRequestYY)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }


}
