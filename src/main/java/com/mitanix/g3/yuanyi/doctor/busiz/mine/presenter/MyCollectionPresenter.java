/*
 * Loads the user's collected articles and removes one article from the collection. collectionList
 * results are marked as collected before they reach the view. Cancelling goes through
 * DiscoverTask.addOrCancelCollection. Success and failure are reported through the view's
 * callbacks, messages and toasts.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelCollectionRep;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.service.DiscoverTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyCollectionPresenter extends BasePresenter<MyCollectionPresenter.View> {

    public MyCollectionPresenter(MyCollectionPresenter.View view) {
        super(view);
    }

    public void queryData(BaseRequestYY<ArticleListRep> reqeustBean) {
        MineTask.collectionList(reqeustBean)
                .compose(lifecycleTransformer)
                .map(o -> {
                    // Every article in a "200" response gets collStatus "1" before delivery,
                    // because every entry comes from the collection list. An empty list loops zero
                    // times, and a non-200 response passes through unchanged.
                    ResponseYY<List<ArticleResp>> r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        List<ArticleResp> list = r.response;
                        for (ArticleResp t : list) {
                            t.setCollStatus("1");
                        }
                    }
                    return r;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ResponseYY<List<ArticleResp>> r = (ResponseYY) o;
                    // On "200" the list goes to setData without hideLoading. Only a non-200 code
                    // or an error hides loading here.
                    if (TextUtils.equals("200", r.resCode)) {

                        view.setData(r.response);
                    } else {
                        ToastUtils.showLong(r.resMsg);
                        view.hideLoading();
                    }
                }, o -> {
                    view.hideLoading();
                });
    }

    public void cancelCollection(String articleId, int position) {
        AddOrCancelCollectionRep t = new AddOrCancelCollectionRep();
        t.setArticleId(articleId);
        // Type "2" is the value this method sends to cancel, in the same way as in
        // MyAttentionPresenter.cancelAttention.
        t.setType("2");
        DiscoverTask.addOrCancelCollection(t)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("处理中..."))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(o -> {
                    ResponseYY r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        // The row at the caller's position is removed only after a "200" response.
                        // Any other code shows the server's resMsg, and doFinally hides loading in
                        // both cases.
                        view.cancelCollection(position);
                        view.showMessage("取消成功");
                    } else {
                        view.showMessage(r.resMsg);
                    }
                }, o -> {
                    view.showMessage("处理失败...");
                });
    }

    public interface View extends BaseView {

        void setData(List<ArticleResp> list);

        void cancelCollection(int postion);
    }
}
