/*
 * Fetches income, transaction and points records for a view and, on the first page, month
 * groupings keyed by year and month. revenueList passes its content straight to setDataByIncome.
 * incomeList and integralRecordList chain two requests. When the list reply is "200" and the page
 * is 0, a month request runs. Its entries fill a SparseArray that goes to setDataByTime, and then
 * the original list reply flows on to the subscriber. So on page 0 the view gets the time groups
 * before the list items, and later pages get only list items.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.blankj.utilcode.util.LogUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeRecordListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.RevenueListResp;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.joda.time.DateTime;

public class IncomeListPresenter extends BasePresenter<IncomeListPresenter.View> {

    public IncomeListPresenter(View view) {
        super(view);
    }

    /**
     * setDataByTime is called only for page 0, ahead of the list callback of the same request.
     * setDataByIncome is filled by two different endpoints.
     */
    public interface View extends BaseView {
        void setDataByTime(SparseArray<IncomeTimeListResp> successResponse);
        void setDataByIncome(List<IncomeDetailitemBean> successResponse);
        void setDataByIntegral(List<IntegralDetailitemBean> successResponse);
    }


    /**
     * Reads a RevenueListResp and passes its content list to setDataByIncome, the same callback
     * incomeList uses.
     */
    public void revenueList(BaseRequestYY<IncomeRecordListReq> requestYY) {
        MineTask.revenueList(requestYY)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Logs which thread ran the finally step, then hides loading once the stream
                    // ends.
                    LogUtils.d("cur_thread:" + Thread.currentThread().getName());
                    if (view != null) view.hideLoading();
                })
                .subscribe(o -> {
                    ResponseYY<RevenueListResp> response = (ResponseYY<RevenueListResp>) o;
                    if (TextUtils.equals(response.resCode, "200")) {
                        RevenueListResp listResp = response.response;
                        view.setDataByIncome(listResp.content);
                    }
                }, o -> {
                    // On error the view gets neither data nor a message. Loading is hidden here as
                    // well as in doFinally.
                    if (view != null) view.hideLoading();
                });
    }

    public void incomeList(BaseRequestYY<IncomeRecordListReq> requestYY) {
        MineTask.transactionList(requestYY)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> {
                    ResponseYY<BaseRespForList<IncomeDetailitemBean>> response = (ResponseYY<BaseRespForList<IncomeDetailitemBean>>) o;
                    // Only the first page of a successful list triggers the month request. Other
                    // pages and failed replies go straight to Observable.just, so the list still
                    // reaches the subscriber.
                    if (TextUtils.equals(response.resCode, "200") && requestYY.getPage() == 0) {
                        // The month request takes requestYY.request, the inner request, not the
                        // paged wrapper. If it errors, the whole chain errors and the list from
                        // the first reply never reaches setDataByIncome.
                        return MineTask.transactionMonth(requestYY.request)
                                .map(monthResponse -> {
                                    // A new SparseArray is built on each call. If the month code
                                    // is not "200", an empty array is still passed to
                                    // setDataByTime.
                                    SparseArray<IncomeTimeListResp> resps = new SparseArray<>();
                                    if (TextUtils.equals(monthResponse.resCode, "200")) {
                                        List<IncomeTimeListResp> listResps = monthResponse.response;
                                        for (IncomeTimeListResp item : listResps) {
                                            // Entries with an empty month string are skipped. Two
                                            // entries in the same year and month get the same key,
                                            // so the later one replaces the earlier.
                                            if (!TextUtils.isEmpty(item.getMonth())) {
                                                DateTime dateTime = DateJodaUtils.getDateTime(item.getMonth());
                                                // The key is year * 100 plus month-of-year, e.g.
                                                // 2024-03 gives 202403.
                                                resps.put(dateTime.getYear() * 100 + dateTime.getMonthOfYear(), item);
                                            }
                                        }
                                    }
                                    // The map returns the list reply, not the month data, so the
                                    // subscriber below handles both paths the same way.
                                    view.setDataByTime(resps);
                                    return response;
                                });
                    }
                    return Observable.just(o);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LogUtils.d("cur_thread:" + Thread.currentThread().getName());
                    if (view != null) view.hideLoading();
                }).subscribe(o -> {
            // On both paths the item is the first list reply, so this cast holds whether or not
            // the month request ran.
            ResponseYY<BaseRespForList<IncomeDetailitemBean>> response = (ResponseYY<BaseRespForList<IncomeDetailitemBean>>) o;
            if (TextUtils.equals(response.resCode, "200")) {
                BaseRespForList<IncomeDetailitemBean> baseRespForList = response.response;
                view.setDataByIncome(baseRespForList.data);
            }
        }, o -> {
            if (view != null) view.hideLoading();
        });
    }

    /**
     * Works like incomeList but for points: integralRecordList pages the items, integralTimeList
     * supplies the groups, and dates are read from getTime instead of getMonth.
     */
    public void integralRecordList(BaseRequestYY<IncomeRecordListReq> requestYY) {
        MineTask.integralRecordList(requestYY)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> {
                    ResponseYY<BaseRespForList<IntegralDetailitemBean>> response = (ResponseYY<BaseRespForList<IntegralDetailitemBean>>) o;
                    if (TextUtils.equals(response.resCode, "200") && requestYY.getPage() == 0) {
                        return MineTask.integralTimeList(requestYY.request)
                                        .map(monthResponse -> {
                                            SparseArray<IncomeTimeListResp> resps = new SparseArray<>();
                                            if (TextUtils.equals(monthResponse.resCode, "200")) {
                                                List<IncomeTimeListResp> listResps = monthResponse.response;
                                                for (IncomeTimeListResp item : listResps) {
                                                    // Entries with an empty time are skipped, and
                                                    // entries in the same month overwrite one another.
                                                    if (!TextUtils.isEmpty(item.getTime())) {
                                                        DateTime dateTime = DateJodaUtils.getDateTime(item.getTime());
                                                        // Same key rule as the income months: year * 100
                                                        // plus month-of-year, e.g. 2023-11 gives 202311.
                                                        resps.put(dateTime.getYear() * 100 + dateTime.getMonthOfYear(), item);
                                                    }
                                                }
                                            }
                                            view.setDataByTime(resps);
                                            return response;
                                        });
                    }
                    return Observable.just(o);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LogUtils.d("cur_thread:" + Thread.currentThread().getName());
                    if (view != null) view.hideLoading();
                }).subscribe(o -> {
            ResponseYY<BaseRespForList<IntegralDetailitemBean>> response = (ResponseYY<BaseRespForList<IntegralDetailitemBean>>) o;
            if (TextUtils.equals(response.resCode, "200")) {
                BaseRespForList<IntegralDetailitemBean> baseRespForList = response.response;
                // Points items go to setDataByIntegral, while their time groups share
                // setDataByTime with the income list.
                view.setDataByIntegral(baseRespForList.data);
            }
        }, o -> {
            if (view != null) view.hideLoading();
        });
    }

    public void withdrawList(BaseRequestYY<IncomeListReq> requestYY){
    }



}
