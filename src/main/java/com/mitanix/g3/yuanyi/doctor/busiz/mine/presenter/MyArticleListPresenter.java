/*
 * Loads the doctor's article list and deletes single articles through MineTask. Success is
 * reported to the view. Otherwise the server message or a fixed failure text is shown as a toast.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.DelArticleRep;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyArticleListPresenter extends BasePresenter<MyArticleListPresenter.View> {

    public MyArticleListPresenter(MyArticleListPresenter.View view) {
        super(view);
    }

    public void queryData(BaseRequestYY<ArticleListRep> reqeustBean) {
        MineTask.articleList(reqeustBean)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // On "200" the list goes straight to setData without a hideLoading call.
                    // Loading is hidden here only for a non-200 code or an error.
                    ResponseYY<List<ArticleResp>> r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {

                        view.setData(r.response);
                    } else {
                        // resMsg is shown exactly as the server sent it.
                        ToastUtils.showLong(r.resMsg);
                        view.hideLoading();
                    }
                }, o -> {
                    view.hideLoading();
                });
    }

    public void deletedArticle(String articleId, int postion) {
        DelArticleRep t = new DelArticleRep();
        t.setArticleId(articleId);
        // The delete request carries only the article id.
        MineTask.deletedArticle(t)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ResponseYY r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        // The caller's position is passed back so the view can drop that row once
                        // the server confirms. hideLoading follows for any response, and also on
                        // error.
                        view.del(postion);
                    } else {
                        ToastUtils.showLong(r.resMsg);
                    }
                    view.hideLoading();
                }, o -> {
                    view.hideLoading();
                    ToastUtils.showLong("删除失败");
                });
    }


    public interface View extends BaseView {

        void setData(List<ArticleResp> list);

        void del(int postion);
    }
}
