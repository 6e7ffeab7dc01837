/*
 * Loads history data for a list screen in two steps. queryData fetches grouped sections and hands
 * a successful result to setHistorySection. queryItemData returns the item request as an
 * Observable that does nothing until the caller subscribes. Both chains apply the inherited
 * lifecycleTransformer and hide loading in doFinally, only when view is non-null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.model.HistoryItemModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.HistorySectionModel;
import com.mitanix.g3.yuanyi.doctor.meta.req.AcographyListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.StepListRep;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HistoryListPresenter extends BasePresenter<HistoryListPresenter.View> {

    public HistoryListPresenter(View view) {
        super(view);
    }

    /**
     * This method never calls showLoading. Results arrive on the main thread, and only resCode
     * "200" updates the view, so other codes and errors leave the screen as it was.
     */
    public void queryData(BaseRequestYY<StepListRep> req) {
        ProgramTask.stepList(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                }).
                subscribe
                        (o -> {
                            // The cast is unchecked, so the element type HistorySectionModel is
                            // assumed rather than verified here.
                            ResponseYY<List<HistorySectionModel>> doctorSummaryRespYYResponseYY = (ResponseYY<List<HistorySectionModel>>) o;
                            if (TextUtils.equals(doctorSummaryRespYYResponseYY.resCode, "200")) {
                                view.setHistorySection(doctorSummaryRespYYResponseYY.response);

                            }
                        }, throwable -> {

                        });

    }

    /**
     * Subscribing triggers showLoading on the main thread, and doFinally hides it after
     * completion, error or disposal. The response is returned unfiltered, so the subscriber
     * handles resCode and any error.
     */
    public Observable<ResponseYY<List<HistoryItemModel>>> queryItemData(BaseRequestYY<AcographyListReq> req) {

       return   ProgramTask.acographyList(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                });


    }



    public  interface  View extends BaseView {

        void setHistorySection(List<HistorySectionModel> list);

    }

}
