/*
 * Static Observable helpers for the three CaseBookService endpoints. getCasebook and getBirthInfo
 * wrap the request in BaseRequestYY and return Retrofit's Observable unchanged, so subscribers
 * receive the whole ResponseYY. casebookPhotoList sends its request unwrapped, then parses and
 * schedules the reply much as BusizTask does.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CasebookPhotoListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CasebookPhotoListResp;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class CaseBookTask {

    /**
     * No RespParseYY or scheduler transformer is applied here. Callers must check the ResponseYY
     * themselves and choose their own schedulers.
     */
    public static Observable<ResponseYY<CaseBookGetResp>> getCasebook(CaseBookGetReq request) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY<CaseBookGetReq> req = new BaseRequestYY<>();
        req.request = request;
        return retrofit.create(CaseBookService.class).getCasebook(req);
    }

    public static Observable<ResponseYY<CaseBookBirthInfo>> getBirthInfo(CaseBookBirthInfoReq request) {
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY<CaseBookBirthInfoReq> req = new BaseRequestYY<>();
        req.request = request;
        return retrofit.create(CaseBookService.class).getBirthInfo(req);
    }

    /**
     * RespParseYY is mapped before applySchedulers is composed, the reverse of BusizTask's order,
     * so parsing sits upstream of the scheduling transformer.
     */
    public static Observable<CasebookPhotoListResp> casebookPhotoList(CasebookPhotoListReq req) {
        return RetrofitUtil.getInstance().build().create(CaseBookService.class).casebookPhotoList(req)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }
}
