/*
 * Loads the posted-articles list through DiscoverTask and reports it to the attached View on the
 * main thread. The request stream passes through the base presenter's lifecycleTransformer before
 * observeOn, so results are handled on the UI thread. A "200" result code sends the list to
 * setData(List); any other code shows resMsg and hides loading. A failed stream only hides loading
 * and shows no message.
 */
package com.mitanix.g3.yuanyires.ui.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.PageListReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.service.DiscoverTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Presenter of the posted-articles feed: one page per queryData, from the envelope's len.
 */
public class ArticlePresenter extends BasePresenter<ArticlePresenter.View> {

    public ArticlePresenter(View view) {
        super(view);
    }

    public void queryData(BaseRequestYY<PageListReq> req) {
        DiscoverTask.positedListArticle(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            // The subscriber receives an untyped value, so it is cast to the list
                            // envelope here.
                            ResponseYY<List<ArticleResp>> response = (ResponseYY<List<ArticleResp>>) o;
                            // TextUtils.equals treats a null resCode as unequal, so a null code
                            // takes the message branch.
                            if (TextUtils.equals("200", response.resCode)) {
                                view.setData(response.response);
                            } else {
                                view.showMessage(response.resMsg);
                                view.hideLoading();
                            }
                        },
                        error -> view.hideLoading());
    }

    public interface View extends BaseView {
        void setData(ArticleResp articleResp);

        void setData(List<ArticleResp> list);

        void setText(String text);

        void setType(String type);
    }
}
