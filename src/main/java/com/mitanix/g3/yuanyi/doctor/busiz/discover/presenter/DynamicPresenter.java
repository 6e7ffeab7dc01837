/*
 * Loads the doctor activity list and sends a like for a single activity, routing server replies to
 * the view. Both calls treat a response code of "200" as success and otherwise toast the server's
 * message. Both are bound to the presenter lifecycle and observe on the main thread.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.req.PraiseActivityRep;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.service.DiscoverTask;
import com.mitanix.g3.yuanyires.service.DoctorTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DynamicPresenter extends BasePresenter<DynamicPresenter.View> {

    public DynamicPresenter(View view) {
        super(view);
    }

    public void queryData(BaseRequestYY<DoctorReq> req) {
        // Clears the query type on the caller's own request object before sending, so any value
        // set on it earlier is dropped for this and later uses of that object.
        req.request.setQueryType(null);
        DoctorTask.activityList(req)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                            // The task yields a general response type, so it is cast to the list
                            // response before the code is checked.
                            ResponseYY<List<DynamicBean>> response = (ResponseYY<List<DynamicBean>>) baseResponse;
                            if (TextUtils.equals("200", response.resCode)) {
                                view.setData(response.response);
                            } else {
                                ToastUtils.showLong(response.resMsg);
                                view.hideLoading();
                            }
                        },
                        error -> view.hideLoading());

    }

    public void praiseActivity(String activityId) {
        PraiseActivityRep rep = new PraiseActivityRep();
        rep.setActivityId(activityId);
        DiscoverTask.praiseActivity(rep)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicYYResp -> {
                            ResponseYY<Void> response = (ResponseYY<Void>) basicYYResp;
                            view.hideLoading();
                            if (TextUtils.equals("200", response.resCode)) {
                                // The same activity id that was liked is passed back to the view.
                                view.onPraiseActivitySuccessful(activityId);
                            } else {
                                ToastUtils.showLong(response.resMsg);
                            }
                        },
                        error -> {
                            view.hideLoading();
                            // A transport error gets a fixed like-failed toast, while a non-200
                            // reply shows the server's own message.
                            ToastUtils.showLong("点赞失败");
                        });
    }

    public interface View extends BaseView {
        void setData(List<DynamicBean> data);

        void onPraiseActivitySuccessful(String activityId);
    }
}
