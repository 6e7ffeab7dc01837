/*
 * Builds notification requests from the logged-in session and wraps MsgService calls as
 * Observables. The list and unread calls read uid and userType from SessionYY.userInfo, so a
 * logged-in session must exist first, and they choose the app name from the package name.
 * categoryList and msgSave return the raw ResponseYY, while msgList and messageUnread unwrap the
 * payload with RespParseYY.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.G3Application;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.req.MsgSaveReq;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MsgTask {
    /**
     * 消息分类列表
     * @return  reponse
     *
     */
    public static Observable<ResponseYY<List<MsgCategoryResp>>> categoryList(int len){
        // The doctor id comes from SessionYY and len from the caller, so only the page length
        // varies between calls.
        BaseRequestYY<DoctorReq> baseRequestYY = new BaseRequestYY<>();
        DoctorReq doctorReq = new DoctorReq();
        doctorReq.setDid(SessionYY.getDid());
        baseRequestYY.request = doctorReq;
        baseRequestYY.setLen(len);
        return RetrofitUtil.getInstance().build()
                .create(MsgService.class)
                .categoryList(baseRequestYY).subscribeOn(Schedulers.io());
    }

    /**
     * 消息列表
     * @param refreshTime 最后时间
     */
    public static Observable<List<MsgResp>> msgList(String refreshTime){
        // Any package name that contains doctor counts as the doctor app: a package ending in
        // .doctor sends DOCTOR, and one without that word sends PATIENT.
        boolean isDoctor = G3Application.getContext().getPackageName().contains("doctor");
        Map<String, String> params =  Maps.newHashMap();
        params.put("uid", SessionYY.userInfo.uid);
        params.put("appName", isDoctor ? "DOCTOR":"PATIENT");
        // refreshTime is added only when StringUtil.isNotEmpty accepts it, so a first load without
        // a time sends no refreshTime filter.
        if(StringUtil.isNotEmpty(refreshTime)){
            params.put("refreshTime", refreshTime);
        }
        // userType must be set on the session user, because Retrofit throws when a query map value
        // is null.
        params.put("userType", SessionYY.userInfo.userType);
        params.put("platform", "android");
        return RetrofitUtil.getInstance().build()
                .create(MsgService.class)
                .msgList(params)
                .map(new RespParseYY<>()).compose(RetrofitUtil.applySchedulers());
    }

    /**
     * 消息阅读
     * @param notifyId 消息id
     */
    public static Observable<ResponseYY> msgSave(String notifyId){
        MsgSaveReq msgSaveReq = new MsgSaveReq();
        msgSaveReq.uid = SessionYY.userInfo.uid;
        // Wraps the single id in a one-element list, so each call marks exactly one notification.
        msgSaveReq.notifyIds = Lists.newArrayList(notifyId);

        return RetrofitUtil.getInstance().build()
                .create(MsgService.class)
                .msgSave(msgSaveReq)
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * Builds the same parameters as msgList; only the endpoint and the result mapping differ.
     */
    public static Observable<Long> messageUnread(String refreshTime){
        boolean isDoctor = G3Application.getContext().getPackageName().contains("doctor");
        Map<String, String> params =  Maps.newHashMap();
        params.put("uid", SessionYY.userInfo.uid);
        params.put("appName", isDoctor ? "DOCTOR":"PATIENT");
        if(StringUtil.isNotEmpty(refreshTime)){
            params.put("refreshTime", refreshTime);
        }
        params.put("userType", SessionYY.userInfo.userType);
        params.put("platform", "android");

        return RetrofitUtil.getInstance().build()
                .create(MsgService.class)
                .messageUnread(params)
                .map(new RespParseYY<>())
                .map(msgResp -> {
                    // Emits only the size field of the unread reply; a reply with size 3 reaches
                    // subscribers as 3.
                    return msgResp.size;
                })
                .compose(RetrofitUtil.applySchedulers());
    }
}
