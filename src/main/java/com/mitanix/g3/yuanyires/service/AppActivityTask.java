/*
 * Fetches the running promotions for a position and organisation through AppActivityService. It
 * turns the enveloped reply into the bare list.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.resp.ActivityResp;

import io.reactivex.Observable;

import java.util.List;

public class AppActivityTask {

    /**
     * No threading is applied; the caller chooses it.
     */
    public static Observable<List<ActivityResp>> getActivitys(String position, String orgId) {
        // A new Retrofit instance and service proxy are built on every call. RespParseYY maps
        // ResponseYY<List<ActivityResp>> to its List<ActivityResp>.
        return RetrofitUtil.getInstance().build()
                .create(AppActivityService.class)
                .getActivitys(position, orgId)
                .map(new RespParseYY<>());
    }
}
