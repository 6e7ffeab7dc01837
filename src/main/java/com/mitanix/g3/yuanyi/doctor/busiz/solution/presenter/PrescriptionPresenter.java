/*
 * Sends an edited treatment plan back through ProgramTask.treatmentUpdate and reports the outcome
 * to its View. A busy indicator shows while the call runs. A "200" result code calls
 * updateSuccess; anything else shows the server message or the exception message.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrescriptionPresenter extends BasePresenter<PrescriptionPresenter.View> {

    public PrescriptionPresenter(View view) {
        super(view);
    }

    public void treatmentUpdate(TreatmentPlanqueryResp resp) {
        ProgramTask.treatmentUpdate(resp)
                .doOnSubscribe(disposable -> view.showLoading("处理中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                })
                .subscribe(yy -> {
                            // TextUtils.equals treats a null resCode as unequal to "200", so a
                            // reply without a code goes to showMessage with resMsg.
                            if (TextUtils.equals(yy.resCode, "200")) {
                                view.updateSuccess();
                            } else {
                                view.showMessage(yy.resMsg);
                            }

                        },
                        e -> view.showMessage(e.getMessage()));
    }

    public interface View extends BaseView {

        void updateSuccess();
    }
}
