/*
 * Fetches treatment categories through ProgramTask.treatmentCategory and hands the list to the
 * View when the result code is "200". A loading indicator, guarded against a null view, is shown
 * on subscription and hidden when the call ends by success, error or disposal. A failed call or
 * any other result code leaves the View's data unchanged.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentCategoryReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentCategoryResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SolutionPresenter extends BasePresenter<SolutionPresenter.View> {


    public SolutionPresenter(View view) {
        super(view);
    }


    public void treatmentCategory(TreatmentCategoryReq req) {
        ProgramTask.treatmentCategory(req)
                .doOnSubscribe(disposable -> {
                    if (view != null) view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(yy -> {
                            if (TextUtils.equals(yy.resCode, "200")) {
                                view.setdata(yy.response);
                            }

                        },
                        e -> {
                        }
                );
    }

    public interface View extends BaseView {

        void setdata(List<TreatmentCategoryResp> data);
    }
}
