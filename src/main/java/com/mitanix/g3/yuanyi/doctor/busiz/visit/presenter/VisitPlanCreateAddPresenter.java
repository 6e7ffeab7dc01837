/*
 * Sends save and delete calls for a single follow-up item to the server through PatientTask and
 * reports the outcome to a VisitPlanCreateAddView. Each public method builds its request object
 * and runs the PatientTask call on the io scheduler, with results delivered on the Android main
 * thread. Loading is shown on subscribe and hidden once the stream ends. The view then gets a
 * success callback, or the failure message through showMessage. No state is kept between calls;
 * view and lifecycleTransformer come from BasePresenter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.PatientTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpAddReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpItemDeleteReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VisitPlanCreateAddPresenter extends BasePresenter<VisitPlanCreateAddPresenter.VisitPlanCreateAddView>{
    public VisitPlanCreateAddPresenter(VisitPlanCreateAddView view) {
        super(view);
    }

    /**
     * Saves one follow-up item of plan planId by wrapping it in a single-entry followUpList, then
     * calls onSubmitSuccessful on success. The same request type carries both a new item and an
     * edited one; only the presence of itemId differs.
     */
    public void addOrModify(String planId, String itemId, String type, String day, String followUpContent) {

        FollowUpAddReq req = new FollowUpAddReq();
        req.planId = planId;
        FollowUpAddReq.FollowUpList followUpList = new FollowUpAddReq.FollowUpList();
        // A null or empty itemId leaves followUpList.itemId untouched, so the item goes out with
        // no id of its own.
        if(!TextUtils.isEmpty(itemId)){
            followUpList.itemId = itemId;
        }
        followUpList.type = type;
        followUpList.day = day;
        followUpList.followUpContent = followUpContent;
        req.followUpList = new ArrayList<>();
        req.followUpList.add(followUpList);

      // The result type is NullResp, so success carries no data and the view only learns that the
      // save went through.
      PatientTask.addFollowUpItem(req).compose(lifecycleTransformer)
              .subscribeOn(Schedulers.io())
              .subscribeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe(o ->
                      view.showLoading()
              )
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(new Action() {
                  @Override
                  public void run() throws Exception {
                      // doFinally also runs when the stream is disposed, not only after success or
                      // failure, so the loading indicator is hidden on every way out.
                      view.hideLoading();
                  }
              }).subscribe(new ResponseYY.BaseObserver<ResponseYY<NullResp>>() {
          @Override
          public void onSuccessful(ResponseYY<NullResp> yy) {
              view.onSubmitSuccessful();
          }

          @Override
          public void onFailed(String message) {
              view.showMessage(message);
          }
      });

    }

    /**
     * Removes one follow-up item by id and calls onDeleteSuccessful without any argument, so the
     * view must already know which item it asked to delete.
     */
    public void delete(String itemId){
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
                view.onDeleteSuccessful();
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });
    }

    /**
     * Callbacks reached only on success; failures go to showMessage from BaseView.
     */
    public interface VisitPlanCreateAddView extends BaseView{
        void onSubmitSuccessful();
        void onDeleteSuccessful();

    }
}
