/*
 * Marks an experience ticket as used and reports the result to its View. The request shows a
 * loading message when subscribed and hides it in doFinally on both success and error. It is bound
 * to lifecycleTransformer and delivers results on the main thread.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.VoucherTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponListPresenter extends BasePresenter<CouponListPresenter.View> {
    public interface View extends BaseView {
        /**
         * 体验券使用成功
         */
        void useExperienceTicketSuccess();
    }

    public CouponListPresenter(View view) {
        super(view);
    }

    //使用体验券
    public void useExperienceTicket(String ticketId) {
        VoucherTask.useExperienceTicket(ticketId)
                .doOnSubscribe(disposable -> {
                    if (view != null) {
                        view.showLoading("提交中");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ResponseYY responseYY = (ResponseYY) o;
                    // Only a resCode of exactly "200" counts as success. Any other code shows the
                    // server's resMsg with a prompt to confirm with the user, and a failed request
                    // shows a fixed message.
                    if (TextUtils.equals(responseYY.resCode, "200")) {
                        view.useExperienceTicketSuccess();
                    } else {
                        view.showMessage(responseYY.resMsg + ",请您和用户确认？");
                    }
                }, throwable -> {
                    view.showMessage("无法使用,请您和用户确认？");
                });
    }
}
