/*
 * Loads, creates and edits a follow-up plan's header fields and deletes single items of it,
 * reporting each result to a VisitPlanCreateView. Every public method fills one request object
 * from its arguments and runs the matching PatientTask call on the io scheduler, with results
 * observed on the Android main thread. Loading is shown when the call is subscribed and hidden
 * when the stream ends or is disposed. On success a view callback gets the response body, or for
 * deletion the item id. On failure only the message is passed to showMessage. The presenter holds
 * no fields of its own, so calls are independent and may overlap.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.PatientTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpCreateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpDetailReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpItemDeleteReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpModifyReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpDetailResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class VisitPlanCreatePresenter extends BasePresenter<VisitPlanCreatePresenter.VisitPlanCreateView>{
    public VisitPlanCreatePresenter(VisitPlanCreateView view) {
        super(view);
    }

    /**
     * 随访计划详情
     */
    public void getFollowUpDetail(String planId){
        // The plan is looked up by planId alone; the response body is handed to
        // onShowFollowUpDetail as received.
        FollowUpDetailReq req = new FollowUpDetailReq();
        req.planId = planId;
        PatientTask.getFollowUpDetail(req).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(o ->
                        view.showLoading()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new ResponseYY.BaseObserver<ResponseYY<FollowUpDetailResp>>() {
            @Override
            public void onSuccessful(ResponseYY<FollowUpDetailResp> yy) {
                // yy.response is the FollowUpDetailResp body of the wrapper returned by the
                // server.
                view.onShowFollowUpDetail(yy.response);
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });
    }

    /**
     * Creates a plan for the given cid. Unlike modifyFollowUp, the reply is a FollowUpDetailResp,
     * passed to onCreateSuccessful, so the view can take the new plan's details from it, such as
     * the planId needed for later item calls.
     */
    public void createFollowUp(String cid, String title, String beginTime, String illness, String illnessCondition){
        FollowUpCreateReq req = new FollowUpCreateReq();
        req.cid = cid;
        req.title = title;
        req.beginTime = beginTime;
        req.illness = illness;
        req.illnessCondition = illnessCondition;
        PatientTask.createFollowUp(req).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(o ->
                        view.showLoading()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new ResponseYY.BaseObserver<ResponseYY<FollowUpDetailResp>>() {
            @Override
            public void onSuccessful(ResponseYY<FollowUpDetailResp> yy) {
                view.onCreateSuccessful(yy.response);
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });

    }

    /**
     * Takes the same four header fields as createFollowUp but names the plan by planId instead of
     * cid. The server answers with NullResp, which is forwarded to onUpdateSuccessful unchanged.
     */
    public void modifyFollowUp(String planId, String title, String beginTime, String illness, String illnessCondition){
        FollowUpModifyReq req = new FollowUpModifyReq();
        req.planId = planId;
        req.title = title;
        req.beginTime = beginTime;
        req.illness = illness;
        req.illnessCondition = illnessCondition;
        PatientTask.modifyFollowUp(req).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(o ->
                        view.showLoading()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new ResponseYY.BaseObserver<ResponseYY<NullResp>>() {
            @Override
            public void onSuccessful(ResponseYY<NullResp> yy) {
                view.onUpdateSuccessful(yy.response);
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });
    }


    /**
     * Issues the same FollowUpItemDeleteReq as VisitPlanCreateAddPresenter.delete. Here the itemId
     * argument is captured by the observer and returned through onDeleteSuccessful, so the view
     * can drop that row from its list.
     */
    public void deleteFoollowUpItem(String itemId){
        FollowUpItemDeleteReq req = new FollowUpItemDeleteReq();
        req.itemId = itemId;
        PatientTask.deleteFollowUpItem(req).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(o ->
                        view.showLoading()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new ResponseYY.BaseObserver<ResponseYY<NullResp>>() {
            @Override
            public void onSuccessful(ResponseYY<NullResp> yy) {
                view.onDeleteSuccessful(itemId);
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });
    }
    /**
     * Each method is called on the main thread after its matching request succeeds.
     */
    public interface VisitPlanCreateView extends BaseView{
        void onShowFollowUpDetail(FollowUpDetailResp response);

        void onCreateSuccessful(FollowUpDetailResp response);

        void onUpdateSuccessful(NullResp response);

        void onDeleteSuccessful(String itemId);
    }
}
