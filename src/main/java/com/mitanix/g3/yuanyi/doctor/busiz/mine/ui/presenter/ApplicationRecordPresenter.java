/*
 * Loads the application record list for a view. queryData sends the request from
 * MineTask.applyList, bound to the presenter lifecycle, and handles the reply on the Android main
 * thread. The list goes to View.setData only when the response code is "200".
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.ApplicationRecordReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ApplicationRecordResp;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 申请记录
 */
public class ApplicationRecordPresenter extends BasePresenter<ApplicationRecordPresenter.View> {

    public ApplicationRecordPresenter(View view) {
        super(view);
    }

    public interface View extends BaseView {
        void setData(List<ApplicationRecordResp> beans);
    }

    /**
     * 请求列表
     */
    public void queryData(BaseRequestYY<ApplicationRecordReq> requestYY) {
        // Loading is hidden in doFinally after success or error, and the error handler hides it
        // again. A failed request leaves the view with no new data and no message.
        MineTask.applyList(requestYY)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.hideLoading();
                }).subscribe(o -> {
            // The subscriber gets an untyped item and casts it, so the reply must really hold a
            // BaseRespForList of ApplicationRecordResp. A code other than "200" passes nothing to
            // the view.
            ResponseYY<BaseRespForList<ApplicationRecordResp>> response = (ResponseYY<BaseRespForList<ApplicationRecordResp>>) o;
            if (TextUtils.equals(response.resCode, "200")) {
                BaseRespForList<ApplicationRecordResp> baseRespForList = response.response;
                view.setData(baseRespForList.data);
            }
        }, o -> {
            if (view != null) view.hideLoading();
        });
    }


    public void withdrawList(BaseRequestYY<IncomeListReq> requestYY) {
    }

}
