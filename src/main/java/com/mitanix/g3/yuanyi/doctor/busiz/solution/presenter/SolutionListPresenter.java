/*
 * Loads and edits the treatment plans shown in a list, each call going through ProgramTask with
 * results delivered on the main thread. queryData fetches the plans, planInfo fetches plan details
 * and stepUpdate submits a step change. Only a "200" result code reaches setdata,
 * setDataByPlanInfo or stepUpdate on the View. The two fetches show no loading indicator
 * themselves but still call hideLoading when they end. stepUpdate shows a busy indicator and
 * reports failures through showMessage.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PlanInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.StepUpdateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.PlanInfoResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SolutionListPresenter extends BasePresenter<SolutionListPresenter.View> {

    public SolutionListPresenter(View view) {
        super(view);
    }

    public void queryData(BaseRequestYY<TreatmentListReq> req) {
        ProgramTask.treatmentList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(yy -> {
                    if (TextUtils.equals(yy.resCode, "200")) {
                        view.setdata(yy.response);
                    }
                }, e -> {
                });

    }

    public void stepUpdate(StepUpdateReq stepUpdateReq) {
        ProgramTask.stepUpdate(stepUpdateReq)
                .doOnSubscribe(disposable -> view.showLoading("处理中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(yy -> {
                            if (TextUtils.equals(yy.resCode, "200")) {
                                view.stepUpdate();
                            } else {
                                view.showMessage(yy.resMsg);
                            }

                        },
                        e -> view.showMessage(e.getMessage()));
    }

    public void planInfo(PlanInfoReq req) {
        ProgramTask.planInfo(req)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(yy -> {
                    if (TextUtils.equals(yy.resCode, "200")) {
                        view.setDataByPlanInfo(yy.response);
                    }
                }, e -> {
                });
    }

    public interface View extends BaseView {

        void setdata(List<TreatmentPlanqueryResp> data);

        void stepUpdate();

        void setDataByPlanInfo(List<PlanInfoResp> data);
    }
}
