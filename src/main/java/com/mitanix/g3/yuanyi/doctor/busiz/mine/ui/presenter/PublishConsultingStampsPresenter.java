/*
 * Fetches the data for publishing consultation vouchers. getPublishConsultingStampsInfo sends a
 * newly built request and shows loading on subscribe. It handles the reply on the main thread
 * through ResponseYY.BaseObserver and hides loading in doFinally. A present body goes to
 * onShowInfo, and otherwise a message is shown.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PublishConsultingStampsReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PublishConsultingStampsResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * 发布咨询券Presenter
 */
public class PublishConsultingStampsPresenter extends BasePresenter<PublishConsultingStampsPresenter.View> {

    public interface View extends BaseView{
        void onShowInfo(PublishConsultingStampsResp publishConsultingStampsResp);
    }

    public PublishConsultingStampsPresenter(View view) {
        super(view);
    }


    public void getPublishConsultingStampsInfo(){
        // The request is sent just as it was built, with nothing set on it, so every call sends
        // the same request.
        PublishConsultingStampsReq req = new PublishConsultingStampsReq();
        MineTask.getPublishConsultingStampsInfo(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new ResponseYY.BaseObserver<ResponseYY<PublishConsultingStampsResp>>() {
                    @Override
                    public void onSuccessful(ResponseYY<PublishConsultingStampsResp> publishConsultingStampsRespResponseYY) {
                        // Only a present body reaches onShowInfo. A null body shows a fixed error
                        // message instead of passing null to the view.
                        if (publishConsultingStampsRespResponseYY.response!=null){
                            view.onShowInfo(publishConsultingStampsRespResponseYY.response);
                        }else {
                            view.showMessage("数据出错");
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        // Failures show the message text that the observer passes in, unchanged.
                        view.showMessage(s);
                    }
                });
    }
}
