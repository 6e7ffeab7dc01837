/*
 * Drives a visiting-info screen: it lists, adds, modifies and deletes entries, each through a
 * lifecycle-bound Rx call whose result is handled on the main thread. Success is a resCode equal
 * to "200"; other codes show resMsg through the View, and network errors show a fixed message.
 * Adding, and modifying without a row position, post the request object on the default EventBus
 * and then close the screen with killMyself. Modifying with a row position, and deleting, update
 * the current list in place through View callbacks.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.service.DoctorTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitingFormPresenter extends BasePresenter<VisitingFormPresenter.View> {

    public VisitingFormPresenter(View view) {
        super(view);
    }

    /**
     * Treats the call as one that showed loading, so a failure hides it.
     */
    public void queryData(DoctorReq request) {
        queryData(request, true);
    }

    /**
     * showLoading shows nothing itself; it only says whether this call should hide loading on
     * failure, for example false for a silent refresh where nothing was shown. The DoctorReq is
     * wrapped in a new BaseRequestYY envelope before sending, and on "200" hiding is left to
     * setData.
     */
    public void queryData(DoctorReq request, boolean showLoading) {
        BaseRequestYY<DoctorReq> req = new BaseRequestYY<>();
        req.request = request;
        DoctorTask.visiteInfoList(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ResponseYY<List<VisitingFormResp>> resp = (ResponseYY<List<VisitingFormResp>>) o;
                    if (TextUtils.equals("200", resp.resCode)) {
                        view.setData(resp.response);
                    } else {
                        ToastUtils.showLong(resp.resMsg);
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }
                }, throwable -> {
                    if (showLoading) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * On "200" it posts the request object, with the id the server gave the new entry, on the
     * default EventBus so subscribers can react, clears the list data, and closes the screen.
     * doFinally also hides loading on every ending, so the hide can run twice on success.
     */
    public void addVisiteInfo(VisitingFormReq req) {
        // The loading text is shown on subscribe, before the request goes out.
        MineTask.addVisiteInfo(req).compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading("处理中..."))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(o -> {
                    ResponseYY<String> resp = (ResponseYY<String>) o;
                    if (TextUtils.equals("200", resp.resCode)) {
                        // The response body is the new entry's id; it is stored on req before
                        // posting so subscribers receive the entry together with its id.
                        req.setVisiteInfoId(resp.response);
                        EventBus.getDefault().post(req);
                        view.setData(null);
                        view.hideLoading();
                        view.killMyself();
                    } else {
                        view.showMessage(resp.resMsg);
                    }
                }, throwable -> {
                    view.showMessage("处理失败...");
                });
    }

    /**
     * A negative position selects the close-screen path in the two-argument form.
     */
    public void modifyVisiteInfo(VisitingFormReq req) {
        modifyVisiteInfo(req, -1);
    }

    /**
     * On "200", position picks the outcome. Below zero, the edited req is posted on EventBus and
     * the screen closes. At zero or above, the View gets the row's new status from
     * req.getStatus(), so modifyVisiteInfo(req, 2) refreshes row 2 and keeps the screen open. The
     * Boolean response body is not read.
     */
    public void modifyVisiteInfo(VisitingFormReq req, int position) {
        MineTask.modifyVisiteInfo(req).compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading("处理中..."))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(o -> {
                    ResponseYY<Boolean> resp = (ResponseYY<Boolean>) o;
                    if (TextUtils.equals("200", resp.resCode)) {
                        if (position < 0) {
                            EventBus.getDefault().post(req);
                            view.hideLoading();
                            view.killMyself();
                        } else {
                            view.onCheckedChange(position, req.getStatus());
                        }
                    } else {
                        view.showMessage(resp.resMsg);
                    }
                }, throwable -> {
                    view.showMessage("处理失败...");
                });
    }

    /**
     * Only the id is set on a fresh VisitingFormReq for the delete call. position stays local and
     * goes to the View on "200" so it can remove that row, and doFinally hides loading on every
     * outcome.
     */
    public void deleteVisiteInfo(String id, int position) {
        VisitingFormReq req = new VisitingFormReq();
        req.setVisiteInfoId(id);
        MineTask.deleteVisiteInfo(req).compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading("处理中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(o -> {
                    ResponseYY<Boolean> resp = (ResponseYY<Boolean>) o;
                    if (TextUtils.equals("200", resp.resCode)) {
                        view.deleteVisiteInfo(position);
                    } else {
                        view.showMessage(resp.resMsg);
                    }
                }, throwable -> {
                    view.showMessage("处理失败...");
                });
    }

    /**
     * onCheckedChange takes a row position and the status string after a positioned modify;
     * deleteVisiteInfo takes the row to remove.
     */
    @SuppressWarnings("unused")
    public interface View extends BaseView {
        void setData(List<VisitingFormResp> items);

        void onCheckedChange(int position, String checked);

        void deleteVisiteInfo(int position);
    }

}
