package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.resp.ActivityResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Promotions (banners and pop-ups) the platform shows in its apps.
 */
public interface AppActivityService {

    /**
     * The promotions running at a place of an app (e.g. "APP-DOCTOR-INDEX") for an organisation.
     */
    @GET("v2/app/activity/list")
    Observable<ResponseYY<List<ActivityResp>>> getActivitys(@Query("position") String position,
                                                            @Query("orgId") String orgId);
}
