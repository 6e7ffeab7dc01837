/*
 * Uploads an article's images and then posts the article request, reporting progress and the
 * result to the view. positingArticle builds one observable per image and zips them into a single
 * comma-joined string. That string is written into the request as the picture URL, and the post
 * call is chained after it. getHtml loads text from a URL into the view's editor. In both methods
 * the request is bound to the presenter's lifecycle through lifecycleTransformer, and the request
 * status decides whether messages speak of saving or publishing.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyires.meta.req.PositingArticleReq;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.DiscoverTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class ArticlePublishPresenter extends BasePublishPresenter {
    public ArticlePublishPresenter(BasePublishPresenter.View view) {
        super(view);
    }

    public void positingArticle(List<String> imgs, PositingArticleReq req) {
        // Starts as a single empty string, so with no images the article is still posted, with an
        // empty picture URL.
        Observable<String> upLoadImgs = Observable.just("");

        if (imgs != null && imgs.size() > 0) {
            List<Observable<String>> list = Lists.newArrayList();

            for (String s : imgs) {
                // An entry starting with "http" is passed through unchanged; any other entry is
                // treated as a local file path, uploaded, and replaced by the string the upload
                // emits.
                if (s.startsWith("http")) {
                    list.add(Observable.just(s));
                } else {
                    Observable<String> observable = CommTask.fileUpload(new File(s));
                    list.add(observable);
                }
            }

            if (!list.isEmpty()) {
                // zip waits for one value from every source and keeps list order, so an http entry
                // A followed by a local path B gives "A,<result of uploading B>"; if any upload
                // errors, the whole chain errors and nothing is posted.
                upLoadImgs = Observable.zip(list, new Function<Object[], String>() {
                    @Override
                    public String apply(Object[] objects) throws Exception {
                        StringBuffer buffer = new StringBuffer();

                        for (int i = 0; i < objects.length; i++) {
                            buffer.append(objects[i]);
                            if (i < objects.length - 1) {
                                buffer.append(",");
                            }
                        }
                        return buffer.toString();
                    }
                });
            }
        }

        // The post call runs only after the joined string arrives, so the picture URL is set on
        // the request before it is sent.
        upLoadImgs.flatMap(new Function<String, ObservableSource<NullResp>>() {
            @Override
            public ObservableSource<NullResp> apply(String paths) throws Exception {
                req.setPicUrl(paths);
                return DiscoverTask.positingArticle(req);
            }
        }).compose(lifecycleTransformer)
                .compose(RetrofitUtil.applySchedulers())
                .doFinally(() -> view.hideLoading())
                .subscribe(new NetSubscriber<NullResp>() {
                    @Override
                    public void onNext(NullResp nullResp) {
                        view.hideLoading();
                        // Status "1" selects the saved wording; every other status selects the
                        // published wording, and the screen is then closed.
                        if (TextUtils.equals(req.getStatus(), "1")) {
                            ToastUtils.showLong("保存成功");
                        } else {
                            ToastUtils.showLong("发布成功");
                        }
                        view.killMyself();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown on subscribe, before any upload starts, with its text
                        // chosen by the same status test.
                        if (TextUtils.equals(req.getStatus(), "1")) {
                            view.showLoading("保存中...");
                        } else {
                            view.showLoading("发布中...");
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The base handler runs first, then a failure toast worded by status.
                        super.onError(code, msg);
                        if (TextUtils.equals(req.getStatus(), "1")) {
                            ToastUtils.showLong("保存失败");
                        } else {
                            ToastUtils.showLong("发布失败");
                        }
                    }
                });
    }

    public void getHtml(String url) {
        // A null or empty url does nothing: no loading indicator and no request.
        if (!TextUtils.isEmpty(url)) {
            CommTask.getText(url)
                    .compose(lifecycleTransformer)
                    .doOnSubscribe(disposable -> view.showLoading("读取文章中..."))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading())
                    .subscribe(data -> view.setHtml((String) data), error ->
                            view.showMessage("读取文章失败"));
        }
    }
}
