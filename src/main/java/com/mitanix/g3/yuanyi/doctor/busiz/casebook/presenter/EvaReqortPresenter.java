/*
 * Fetches report categories and routes the outcome to the view. A "200" response supplies its list
 * to setData, while any other code or a thrown error is passed as text to the view's
 * showLoading(String). The loading indicator is shown on subscription and hidden in doFinally,
 * whether the call succeeds, fails or is disposed.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportCategoryReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ReportCategoryResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class EvaReqortPresenter extends BasePresenter<EvaReqortPresenter.View> {

    public EvaReqortPresenter(View view) {
        super(view);
    }

    /**
     * Because subscribeOn(mainThread) sits after doOnSubscribe, showLoading runs on the main
     * thread. observeOn then delivers both the success and error callbacks there too.
     */
    public void queryData(ReportCategoryReq req) {
        ProgramTask.reportCategory(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                }).
                subscribe
                        (o -> {
                            ResponseYY<List<ReportCategoryResp>> doctorSummaryRespYYResponseYY = (ResponseYY<List<ReportCategoryResp>>) o;
                            if (TextUtils.equals(doctorSummaryRespYYResponseYY.resCode, "200")) {
                                view.setData(doctorSummaryRespYYResponseYY.response);

                            } else {
                                // A non-200 response sends its resMsg to the String overload of
                                // showLoading instead of setData. For an error, the throwable's
                                // toString() text is used the same way.
                                view.showLoading(doctorSummaryRespYYResponseYY.resMsg);
                            }
                        }, throwable -> {
                            view.showLoading(throwable.toString());
                        });

    }

    public  interface  View extends BaseView {

        void setData(List<ReportCategoryResp> data);

    }

}
