/*
 * Passes a caller-built envelope straight to WorkPlaceService.getNews.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.NewsReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.NewsResp;

import io.reactivex.Observable;

import java.util.List;

public class WorkPlaceTask {

    /**
     * No scheduler is applied and the envelope is not unwrapped, so the caller chooses the threads
     * and reads the ResponseYY itself.
     */
    public static Observable<ResponseYY<List<NewsResp>>> getNews(BaseRequestYY<NewsReq> req) {
        return RetrofitUtil.getInstance().build()
                .create(WorkPlaceService.class)
                .getNews(req);

    }

}
