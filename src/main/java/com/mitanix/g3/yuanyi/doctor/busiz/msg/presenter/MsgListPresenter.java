/*
 * Presenter with two one-shot queries, the message list and the message categories. Each one
 * passes results to setData or setMsgCategory and server errors to showMessage. Each hides the
 * view's loading indicator in doFinally, whether the query succeeds, fails or is disposed. Every
 * view call is guarded by a null check on view, so a reply that arrives after the view is gone is
 * dropped.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;
import com.mitanix.g3.yuanyires.service.MsgTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Loads the doctor's system messages, or their categories, for the attached view.
 */
public class MsgListPresenter extends BasePresenter<MsgListPresenter.PatientListView> {

    public MsgListPresenter(PatientListView view) {
        super(view);
    }

    /**
     * The messages newer than refreshTime; all of them when it is empty.
     */
    public void queryData(String refreshTime) {
        // The time is passed straight to MsgTask.msgList; the empty-string case is decided there.
        MsgTask.msgList(refreshTime)
                .doFinally(() -> {
                    if (null != view) {
                        view.hideLoading();
                    }
                })
                .subscribe(new NetSubscriber<List<MsgResp>>() {
                    @Override
                    public void onNext(List<MsgResp> data) {
                        if (null != view) {
                            view.setData(data);
                        }
                    }

                    // Only the message text is shown; the error code is not used.
                    @Override
                    protected void onError(String code, String msg) {
                        if (null != view) {
                            view.showMessage(msg);
                        }
                    }
                });
    }

    /**
     * The message categories, each with its latest message.
     */
    public void queryCategory() {
        // The raw response is mapped through RespParseYY to the category list, then delivered on
        // the main thread, where the view calls run.
        MsgTask.categoryList(0)
                .map(new RespParseYY<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != view) {
                        view.hideLoading();
                    }
                })
                .subscribe(new NetSubscriber<List<MsgCategoryResp>>() {
                    @Override
                    public void onNext(List<MsgCategoryResp> data) {
                        if (null != view) {
                            view.setMsgCategory(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        if (null != view) {
                            view.showMessage(msg);
                        }
                    }
                });
    }

    /**
     * The view contract: the two result callbacks plus BaseView's loading and message calls.
     */
    public interface PatientListView extends BaseView {

        void setData(List<MsgResp> result_data);

        void setMsgCategory(List<MsgCategoryResp> result_data);
    }
}
