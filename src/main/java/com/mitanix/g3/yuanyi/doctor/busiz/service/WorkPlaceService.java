/*
 * Retrofit interface with one POST endpoint that returns a list of NewsResp inside the ResponseYY
 * envelope; the caller builds the BaseRequestYY body.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.NewsReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.NewsResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WorkPlaceService {

    @POST("v2/app/doctor/work/news")
    Observable<ResponseYY<List<NewsResp>>> getNews(@Body BaseRequestYY<NewsReq> req);

}
