/*
 * Loads evaluation report data for a list screen in two ways. queryData fetches the sections and
 * pushes a successful result straight to the view. queryItemDataToObservable returns the item
 * request unsubscribed, so the caller decides how to consume it. Both chains apply the inherited
 * lifecycleTransformer and end by hiding the view's loading indicator in doFinally, but only when
 * view is non-null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.model.EvaReqortItemModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.EvaReqortSectionModel;
import com.mitanix.g3.yuanyi.doctor.meta.model.HistoryItemModel;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportStepListReq;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class EvaReqortListPresenter extends BasePresenter<EvaReqortListPresenter.View> {

    public EvaReqortListPresenter(View view) {
        super(view);
    }

    /**
     * Results are observed on the main thread, and only a resCode of exactly "200" reaches
     * setEvaReqortListSection. A response coded "500" or with a null code leaves the view
     * unchanged, and the error callback does nothing.
     */
    public void queryData(BaseRequestYY<ReportStepListReq> req) {
        ProgramTask.reportStepList(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                }).
                subscribe
                        (o -> {
                            // The cast is unchecked, so the list's element type is assumed to be
                            // EvaReqortSectionModel and is not verified at this point.
                            ResponseYY<List<EvaReqortSectionModel>> doctorSummaryRespYYResponseYY = (ResponseYY<List<EvaReqortSectionModel>>) o;
                            if (TextUtils.equals(doctorSummaryRespYYResponseYY.resCode, "200")) {
                                view.setEvaReqortListSection(doctorSummaryRespYYResponseYY.response);

                            }
                        }, throwable -> {

                        });

    }

    /**
     * Nothing is sent until the caller subscribes. Subscribing runs showLoading on the main
     * thread, and since no resCode filtering happens here the subscriber must check the code and
     * handle errors itself.
     */
    public Observable<ResponseYY<List<EvaReqortItemModel>>> queryItemDataToObservable( BaseRequestYY<ReportListReq> req) {

       return   ProgramTask.reportList(req)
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



    /**
     * The screen implements this contract, and the showLoading and hideLoading calls above come
     * from BaseView.
     */
    public  interface  View extends BaseView {

        void setEvaReqortListSection(List<EvaReqortSectionModel> list);

        void setEvaReqortListtem(List<HistoryItemModel> itemlist);

    }

}
