/*
 * Wraps the discover-section endpoints of DiscoverService as static methods that return RxJava
 * Observables. The single-object calls put the caller's request object into a new BaseRequestYY
 * envelope. The list calls take an envelope the caller has already filled, so paging fields set
 * there pass through untouched. Only the two posting methods map the reply through RespParseYY,
 * which by their return types turns ResponseYY<NullResp> into NullResp; the other methods hand
 * back the raw ResponseYY for the caller to inspect. Each chain is only assembled here and runs
 * once subscribed.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelCollectionRep;
import com.mitanix.g3.yuanyires.meta.req.PageListReq;
import com.mitanix.g3.yuanyires.meta.req.PositingActivityReq;
import com.mitanix.g3.yuanyires.meta.req.PositingArticleReq;
import com.mitanix.g3.yuanyires.meta.req.PraiseActivityRep;
import com.mitanix.g3.yuanyires.meta.req.QueryArticleDetailReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class DiscoverTask {
    /**
     * 发表文章
     * @param positingArticleReq 请求
     * @return  reponse
     */
    public static Observable<NullResp> positingArticle(PositingArticleReq positingArticleReq){
        BaseRequestYY<PositingArticleReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = positingArticleReq;

        // Subscribes on the IO scheduler and adds no observeOn, so this method does not move
        // downstream callbacks to any other thread.
        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .positingArticle(baseRequestYY)
                .map(new RespParseYY<>()).subscribeOn(Schedulers.io());
    }


    // 发表活动
    public static Observable<NullResp> positingActivity(PositingActivityReq positingActivityReq){
        BaseRequestYY<PositingActivityReq> baseRequestYY = new BaseRequestYY<>();
        baseRequestYY.request = positingActivityReq;

        // Unlike positingArticle, threading here comes from RetrofitUtil.applySchedulers(),
        // composed after the parse step, rather than from a fixed subscribeOn(Schedulers.io()).
        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .positingActivity(baseRequestYY)
                .map(new RespParseYY<>()).compose(RetrofitUtil.applySchedulers());
    }

    // 发表列表
    public static Observable<ResponseYY<List<ArticleResp>>> positedListArticle(BaseRequestYY<PageListReq>  baseRequestYY){

        // The caller's envelope is sent as is, so page and length settings must already be on it
        // before the call.
        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .positedListArticle(baseRequestYY).subscribeOn(Schedulers.io());
    }

    // 文章列表
    public static Observable<ResponseYY<List<ArticleResp>>> articleList(BaseRequestYY<PageListReq>  baseRequestYY){

        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .articleList(baseRequestYY).subscribeOn(Schedulers.io());
    }
    // 点赞接口
    public static Observable<ResponseYY> praiseActivity(PraiseActivityRep praiseActivityRep){
        // Returns the untyped ResponseYY, so the caller reads the outcome from the envelope
        // without a typed payload.
        BaseRequestYY<PraiseActivityRep> base = new BaseRequestYY<>();
        base.request = praiseActivityRep;
        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .praiseActivity(base).subscribeOn(Schedulers.io());
    }

    // 收藏接口
    public static Observable<ResponseYY> addOrCancelCollection(AddOrCancelCollectionRep addOrCancelCollectionRep){
        BaseRequestYY<AddOrCancelCollectionRep> base = new BaseRequestYY<>();
        base.request = addOrCancelCollectionRep;
        return RetrofitUtil.getInstance().build()
                .create(DiscoverService.class)
                .addOrCancelCollection(base).subscribeOn(Schedulers.io());
    }

    // 查询文章详情
    public static Observable<ResponseYY<ArticleResp>> queryArticleDetail(String articleId){
        // Only the article id comes from the caller; the QueryArticleDetailReq and its envelope
        // are built here, so callers need not know the request shape.
        Retrofit retrofit = RetrofitUtil.getInstance().build();
        BaseRequestYY<QueryArticleDetailReq> base = new BaseRequestYY<>();
        QueryArticleDetailReq detailReq = new QueryArticleDetailReq();
        detailReq.setArticleId(articleId);
        base.request = detailReq;
        return retrofit
                .create(DiscoverService.class)
                .queryArticleDetail(base).subscribeOn(Schedulers.io());
    }


}
