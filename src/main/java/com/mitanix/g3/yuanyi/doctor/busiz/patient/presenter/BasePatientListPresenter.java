/*
 * Loads a page of patients and passes the result to a PatientListView. queryPatientList subscribes
 * to the PatientTask request. When it ends, doFinally hides the loading state whatever the
 * outcome. A success hands the list to setData, and a failure shows the server message. Each view
 * call checks first that the presenter's view is not null, so a result that arrives without a view
 * is dropped.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyi.doctor.busiz.service.PatientTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientInfo;

import java.util.List;

public class BasePatientListPresenter extends BasePresenter<BasePatientListPresenter.PatientListView> {


    public BasePatientListPresenter(PatientListView view) {
        super(view);
    }


    /**
     * 获取病人分页
     */
    public void queryPatientList(BaseRequestYY<PatientListReq> patientListReq) {
        PatientTask.queryPatientList(patientListReq)
                .doFinally(() -> {
                    if (null != view) {
                        view.hideLoading();
                    }
                })
                .subscribe(new NetSubscriber<List<PatientInfo>>() {
                    @Override
                    public void onNext(List<PatientInfo> data) {
                        if (null != view) {
                            view.setData(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The NetSubscriber base handling runs first, then the same message is
                        // shown on the view, so each failure gets both.
                        super.onError(code, msg);
                        if (null != view) {
                            view.showMessage(msg);
                        }
                    }
                });
    }

    public interface PatientListView extends BaseView {

        /**
         * Receives the list only on the success path; a failed request never calls it.
         */
        void setData(List<PatientInfo> data);
    }
}
