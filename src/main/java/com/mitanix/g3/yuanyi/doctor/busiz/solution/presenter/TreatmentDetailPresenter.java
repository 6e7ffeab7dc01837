/*
 * Loads the log of a treatment plan through ProgramTask.planLog and passes the PlanLogResp to the
 * View on a "200" result code. Otherwise it shows the server message or the exception message,
 * with a loading indicator around the call.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyires.meta.req.PlanLogReq;
import com.mitanix.g3.yuanyires.meta.resp.PlanLogResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TreatmentDetailPresenter extends BasePresenter<TreatmentDetailPresenter.View> {

    public TreatmentDetailPresenter(View view) {
        super(view);
    }

    public void planLog(PlanLogReq req) {
        ProgramTask.planLog(req)
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ResponseYY yy = (ResponseYY) o;
                    if (TextUtils.equals(yy.resCode, "200")) {
                        // The response is cast to a single PlanLogResp rather than to a list.
                        view.setPlanLogResp((PlanLogResp) yy.response);
                    } else {
                        view.showMessage(yy.resMsg);
                    }
                }, e -> view.showMessage(((Exception) e).getMessage()));
    }


    public interface View extends BaseView {

        void setPlanLogResp(PlanLogResp resp);
    }
}
