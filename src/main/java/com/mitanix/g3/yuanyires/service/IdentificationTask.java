/*
 * Turns IdentificationService calls into Observables of their payloads. Each reply passes through
 * RespParseYY, which by the return types strips the ResponseYY wrapper, and then through
 * RetrofitUtil.applySchedulers() for threading.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.req.AuthQuery;
import com.mitanix.g3.yuanyires.meta.req.AuthSaveReq;

import io.reactivex.Observable;

import java.util.List;

/**
 * 认证服务请求
 */
public class IdentificationTask {

    /**
     * 认证接口
     */
    public static Observable<NullResp> authSave(AuthSaveReq req) {
        // The request object goes out as is, with no envelope, matching the service's body type.
        return RetrofitUtil.getInstance().build()
                .create(IdentificationService.class)
                .authSave(req)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }


    /**
     * 查询验证信息接口
     */
    public static Observable<List<AuthQuery>> authQuery(String uid) {

        // The uid goes straight into the query string, and the whole list of AuthQuery records is
        // emitted as one item.
        return RetrofitUtil.getInstance().build()
                .create(IdentificationService.class)
                .authQuery(uid)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }


}
