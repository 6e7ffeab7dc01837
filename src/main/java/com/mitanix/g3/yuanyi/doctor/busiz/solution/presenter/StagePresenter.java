/*
 * Backs a screen that builds a treatment from stages and recipes. One queryData overload lists
 * plan stages from a request, the other lists recipes for a plan id, and treatmentCreate submits
 * the assembled treatment. Each chain passes through the base class's lifecycleTransformer,
 * delivers on the main thread and hides loading when it ends. Replies are cast from raw types to
 * ResponseYY and their lists are handed to the View unchecked. The element types that setData and
 * setDataByRecipeResp receive therefore rest on what ProgramTask emits.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PlanListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentCreateReq;
import com.mitanix.g3.yuanyires.meta.resp.BaseRecipeResp;
import com.mitanix.g3.yuanyires.meta.resp.StageResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class StagePresenter extends BasePresenter<StagePresenter.View> {

    public StagePresenter(View view) {
        super(view);
    }

    /**
     * Lists stages for a plan request. No loading indicator is shown here, but hideLoading still
     * runs at the end, and a failure is only logged.
     */
    public void queryData(BaseRequestYY<PlanListReq> req) {
        ProgramTask.planList(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(o -> {
                    ResponseYY yy = (ResponseYY) o;
                    if (TextUtils.equals(yy.resCode, "200")) {
                        // Raw List cast: the elements are taken to be StageResp.
                        view.setData((List) yy.response);
                    }
                }, e -> {
                    LogUtils.e(e);
                });
    }

    /**
     * Loads the recipe list for planId and shows loading while it runs. A non-"200" reply or an
     * error changes nothing in the View.
     */
    public void queryData(String planId) {
        ProgramTask.programmeList(planId)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> {
                    if (view != null) view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(o -> {
                            ResponseYY yy = (ResponseYY) o;
                            if (TextUtils.equals(yy.resCode, "200")) {
                                view.setDataByRecipeResp((List) yy.response);
                            }

                        },
                        e -> {

                        }
                );
    }

    /**
     * Submits a new treatment. Success calls treatmentCreate on the View, a non-"200" reply shows
     * resMsg, and an error shows the exception's message.
     */
    public void treatmentCreate(TreatmentCreateReq req) {
        ProgramTask.treatmentCreate(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> {
                    if (view != null) view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(o -> {
                            ResponseYY yy = (ResponseYY) o;
                            if (TextUtils.equals(yy.resCode, "200")) {
                                view.treatmentCreate();
                            } else {
                                view.showMessage(yy.resMsg);
                            }

                        },
                        e -> {
                            view.showMessage(((Exception) e).getMessage());
                        }
                );
    }


    public interface View extends BaseView {

        void setData(List<StageResp> data);

        void setDataByRecipeResp(List<BaseRecipeResp> data);

        void treatmentCreate();
    }
}
