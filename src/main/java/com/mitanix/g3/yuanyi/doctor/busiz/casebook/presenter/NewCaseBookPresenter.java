/*
 * Loads a case book record and passes its payload to the view's onShowCaseBookInfo. The request is
 * scheduled on the io scheduler, and showLoading runs on the main thread when subscription starts.
 * hideLoading runs in doFinally on the main thread after success, failure or disposal.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.NewCaseBookTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewCaseBookPresenter extends BasePresenter<NewCaseBookPresenter.View> {
    
    public interface View extends BaseView {
        void onShowCaseBookInfo(CaseBookGetResp resp);
    }
    
    public NewCaseBookPresenter(View view) {
        super(view);
    }
    
    /**
     * The second subscribeOn only moves doOnSubscribe to the main thread. The source itself still
     * subscribes on io, because the subscribeOn nearest the source decides that.
     */
    public void getCasebook(CaseBookGetReq req) {
        NewCaseBookTask.getCasebook(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ResponseYY.BaseObserver<ResponseYY<CaseBookGetResp>>() {
                    @Override
                    public void onSuccessful(ResponseYY<CaseBookGetResp> response) {
                        // Only the response field is forwarded, so the view never sees the result
                        // code or message.
                        view.onShowCaseBookInfo(response.response);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
