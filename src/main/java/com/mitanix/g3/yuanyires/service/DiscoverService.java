/*
 * Retrofit declarations for the doctor discover and mine endpoints. Each method is a POST whose
 * BaseRequestYY envelope is sent as the request body. Each returns an Observable of a ResponseYY
 * envelope, and the request is made when it is subscribed. Paths are relative to the base URL of
 * the Retrofit instance that creates the proxy.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelCollectionRep;
import com.mitanix.g3.yuanyires.meta.req.PageListReq;
import com.mitanix.g3.yuanyires.meta.req.PositingActivityReq;
import com.mitanix.g3.yuanyires.meta.req.PositingArticleReq;
import com.mitanix.g3.yuanyires.meta.req.QueryArticleDetailReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DiscoverService {

    @POST("v2/app/doctor/discover/positingActivity")
    Observable<ResponseYY<NullResp>> positingActivity(@Body BaseRequestYY<PositingActivityReq> body);

    @POST("v2/app/doctor/discover/positingArticle")
    Observable<ResponseYY<NullResp>> positingArticle(@Body BaseRequestYY<PositingArticleReq> body);

    /**
     * Shares PageListReq with articleList, and both return lists of ArticleResp.
     */
    @POST("v2/app/doctor/discover/positedListArticle")
    Observable<ResponseYY<List<ArticleResp>>> positedListArticle(@Body BaseRequestYY<PageListReq> body);

    @POST("v2/app/doctor/mine/articleList")
    Observable<ResponseYY<List<ArticleResp>>> articleList(@Body BaseRequestYY<PageListReq> body);

    @POST("v2/article/detail")
    Observable<ResponseYY<ArticleResp>> queryArticleDetail(@Body BaseRequestYY<QueryArticleDetailReq> body);

    /**
     * Declared with raw envelope and response types, so neither the payload nor the result shape
     * is fixed here, and callers must cast the response payload themselves.
     */
    @POST("v2/app/doctor/discover/praiseActivity")
    Observable<ResponseYY> praiseActivity(@Body BaseRequestYY body);

    @POST("v2/app/doctor/mine/addOrCancelCollection")
    Observable<ResponseYY> addOrCancelCollection(@Body BaseRequestYY<AddOrCancelCollectionRep> body);
}
