/*
 * Switches the doctor's line status. lineStatus sends the chosen status and shows a loading
 * message on subscribe. On the main thread it updates the session's doctor info only when the
 * server answers "200", then sets the view's switch from the stored session status.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.LineStatusReq;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MinePresenter extends BasePresenter<MinePresenter.View> {


    public MinePresenter(View view) {
        super(view);
    }


    public interface View extends BaseView {
        void setLineStatus(boolean checked);
    }

    public void lineStatus(String status) {
        LineStatusReq req = new LineStatusReq();
        req.setStatus(status);
        MineTask.lineStatus(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading("设置中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The switch is redrawn from SessionYY after every outcome, so a rejected or
                    // failed change falls back to the last saved status. For example, a failed
                    // request to set "2" leaves the switch checked only if the session already
                    // held "2".
                    ResponseYY<Object> response = (ResponseYY<Object>) o;
                    if (TextUtils.equals("200", response.resCode)) {
                        SessionYY.getDoctorInfo().setStatus(status);
                    } else {
                        view.showMessage(response.resMsg);
                    }
                    // status "2" means online
                    view.setLineStatus(TextUtils.equals(SessionYY.getDoctorInfo().getStatus(), "2"));
                    view.hideLoading();
                }, o -> {
                    view.setLineStatus(TextUtils.equals(SessionYY.getDoctorInfo().getStatus(), "2"));
                    view.showMessage("设置失败");
                    view.hideLoading();
                });
    }
}
