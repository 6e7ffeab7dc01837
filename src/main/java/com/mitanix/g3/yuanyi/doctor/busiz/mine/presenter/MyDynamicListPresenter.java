/*
 * Loads a list of DynamicBean entries, sends a praise for one entry, and deletes one entry. Each
 * runs through an Rx chain that lifecycleTransformer binds to the screen's lifecycle, and each
 * delivers its result on the Android main thread. Every result is a ResponseYY whose resCode is
 * compared with the string "200". On a match the View gets the data, the id or the position;
 * otherwise resMsg is shown as a long toast. The View interface is the only way results leave the
 * presenter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.DelActivityRep;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.req.PraiseActivityRep;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.service.DiscoverTask;
import com.mitanix.g3.yuanyires.service.DoctorTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyDynamicListPresenter extends BasePresenter<MyDynamicListPresenter.View> {
    public MyDynamicListPresenter(View view) {
        super(view);
    }

    /**
     * The caller builds the whole request envelope. Unlike praise and delete, nothing calls
     * showLoading here, and a network error only hides loading, with no toast.
     */
    public void queryData(BaseRequestYY<DoctorReq> request) {
        DoctorTask.activityList(request)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::processResult,
                        error -> view.hideLoading()
                );
    }

    /**
     * Receives the untyped emission and casts it to a list response. On a non-"200" code loading
     * is hidden here; on success hiding is left to the View's setData.
     */
    private void processResult(Object obj) {
        ResponseYY<List<DynamicBean>> bean = (ResponseYY<List<DynamicBean>>) obj;
        if (TextUtils.equals("200", bean.resCode)) {
            view.setData(bean.response);
        } else {
            ToastUtils.showLong(bean.resMsg);
            view.hideLoading();
        }
    }

    /**
     * Loading is shown on subscribe and hidden first in both outcomes, so the toast or success
     * callback runs after the spinner is gone. The lambda captures activityId and passes it back
     * so the View knows which entry to update.
     */
    public void praiseActivity(String activityId) {
        PraiseActivityRep rep = new PraiseActivityRep();
        rep.setActivityId(activityId);
        DiscoverTask.praiseActivity(rep)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                            ResponseYY<Object> resp = (ResponseYY<Object>) obj;
                            view.hideLoading();
                            if (TextUtils.equals("200", resp.resCode)) {
                                view.onPraiseActivitySuccessful(activityId);
                            } else {
                                ToastUtils.showLong(resp.resMsg);
                            }
                        },
                        error -> {
                            view.hideLoading();
                            ToastUtils.showLong("点赞失败");
                        }
                );
    }

    /**
     * position is never sent to the server; it only tells the View which row to drop after a "200"
     * response. Unlike praise, hideLoading runs after the result is handled, on success and on a
     * server error alike.
     */
    public void deletedActivity(String activityId, int position) {

        DelActivityRep rep = new DelActivityRep();
        rep.setActivityId(activityId);
        MineTask.deletedActivity(rep).compose(lifecycleTransformer).doOnSubscribe(disposable -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    ResponseYY<Object> object = (ResponseYY<Object>) resp;
                    if (TextUtils.equals("200", object.resCode)) {
                        view.del(position);
                    } else {
                        ToastUtils.showLong(object.resMsg);
                    }
                    view.hideLoading();
                }, error -> {
                    view.hideLoading();
                    ToastUtils.showLong("删除失败");
                });
    }

    /**
     * Callbacks the presenter drives on the main thread; BaseView supplies showLoading and
     * hideLoading.
     */
    public interface View extends BaseView {
        void setData(List<DynamicBean> data);

        void del(int position);

        void onPraiseActivitySuccessful(String activityId);
    }

}
