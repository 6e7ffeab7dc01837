/*
 * Loads a news list for a view. queryDataHotSpot subscribes to WorkPlaceTask.getNews, runs the
 * request on the IO scheduler, and hands either the response payload or the error message to the
 * View callbacks on the main thread.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform.workspace.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.WorkPlaceTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.NewsReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.NewsResp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotSpotPresenter extends BasePresenter<HotSpotPresenter.View> {

    public HotSpotPresenter(View view) {
        super(view);
    }

    public void queryDataHotSpot(BaseRequestYY<NewsReq> request) {
        // observeOn puts onNext, onError and the doFinally hook on the main thread, where the view
        // is touched. doFinally hides the loading indicator after success, error or disposal
        // alike.
        WorkPlaceTask.getNews(request)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new Observer<ResponseYY<List<NewsResp>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseYY<List<NewsResp>> mails) {
                        // The response field is passed through with no null or empty check, so the
                        // view receives it as is.
                        view.onShowList(mails.response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for some exceptions, so onShowError may receive
                        // null.
                        view.onShowError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface View extends BaseView {

        void onShowList(List<NewsResp> data);

        void onShowError(String error);
    }
}
