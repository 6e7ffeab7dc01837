/*
 * Pages through a patient's follow-up plans and deletes whole plans, reporting to a VisitListView.
 * refreshList and loadMoreList share the page counter and the two in-flight flags, and both funnel
 * into getVisitList. That method clears the flags when the request ends and, on failure, steps
 * page back. Page 0 results replace the view's data, later pages are appended. deleteFollowUp uses
 * neither page nor the flags, so it can run while a list request is pending.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.PatientTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpDeleteReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FollowUpListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpListItemResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class VisitPlanListPresenter extends BasePresenter<VisitPlanListPresenter.VisitListView> {

    /**
     * Zero-based index of the last page requested, sent with every list call.
     */
    private int page = 0;
    /**
     * Either flag blocks any new list request, of either kind, until the pending one finishes.
     * Any request that finishes clears both flags.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    public VisitPlanListPresenter(VisitListView view) {

        super(view);
    }

    /**
     * Restarts paging at page 0 unless any list request is pending; a blocked call is dropped, not
     * queued.
     */
    public void refreshList(String cid){
        if(!isRefresh && !isLoadMore){
            page = 0;
            isRefresh = true;
            getVisitList(cid);
        }
    }

    /**
     * Requests the next page. For example, with page 2 loaded this asks for page 3; if that fails,
     * onFailed steps page back to 2, so the next loadMoreList asks for page 3 again.
     */
    public void loadMoreList(String cid){
        if(!isLoadMore && !isRefresh){
            page++;
            isLoadMore = true;
            getVisitList(cid);
        }
    }

    /**
     * Unlike the other requests here, this chain never calls showLoading, though it still calls
     * hideLoading at the end.
     */
    private void getVisitList(String cid) {
        FollowUpListReq req = new FollowUpListReq();
        req.cid = cid;
        // The page is passed to getFollowUpList beside the request rather than stored in it.
        PatientTask.getFollowUpList(req, page).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clearing here rather than in the observer unblocks new list requests
                        // after success, failure or disposal alike.
                        isRefresh = false;
                        isLoadMore = false;
                        view.hideLoading();

                    }
                }).subscribe(new ResponseYY.BaseObserver<ResponseYY<FollowUpListItemResp>>() {
            @Override
            public void onSuccessful(ResponseYY<FollowUpListItemResp> yy) {
                if(yy.response != null){
                    // The current page field decides whether to replace or append. No other
                    // list request can start before this response arrives, so it still matches.
                    if(page == 0){
                        view.setData(yy.response);
                    }else{
                        view.addData(yy.response);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // Undoes the increment from loadMoreList; a failed refresh stays at 0 because page
                // never drops below zero.
                if(page > 0){
                    page--;
                }
                view.showMessage(message);
            }
        });
    }

    /**
     * Deletes a whole plan and returns its planId through onDeleteSuccessful so the view can
     * remove that entry without reloading.
     */
    public void deleteFollowUp(String planId){
        FollowUpDeleteReq req = new FollowUpDeleteReq();
        req.planId = planId;

        PatientTask.deleteFollowUp(req).compose(lifecycleTransformer)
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
                view.onDeleteSuccessful(planId);
            }

            @Override
            public void onFailed(String message) {
                view.showMessage(message);
            }
        });
    }

    /**
     * setData receives page 0, addData every later page; both are skipped when the response body
     * is null.
     */
    public interface VisitListView extends BaseView{
        void setData(FollowUpListItemResp data);
        void addData(FollowUpListItemResp data);
        void onDeleteSuccessful(String planId);
    }
}
