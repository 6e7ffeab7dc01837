/*
 * Loads the points detail list for a view. integralList subscribes to the request on an IO thread
 * and delivers results on the main thread. ResponseYY.BaseObserver splits the outcome into
 * onSuccessful and onFailed, and loading is hidden in doFinally either way.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseReqForList;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyires.meta.resp.IntegralListResp;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 积分明细P
 */
public class IntegralListPresenter extends BasePresenter<IntegralListPresenter.View> {

    public interface View extends BaseView {
        void onShowList(List<IntegralDetailitemBean> pageList);
    }

    public IntegralListPresenter(View view) {
        super(view);
    }

    /**
     * 积分明细
     * @param baseReqForList BaseReqForList
     */
    public void integralList(BaseReqForList baseReqForList){
        MineTask.integralList(baseReqForList)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ResponseYY.BaseObserver<ResponseYY<IntegralListResp>>() {
                    @Override
                    public void onSuccessful(ResponseYY<IntegralListResp> responseYY) {
                        // A missing body shows an error message. A body whose data list is null
                        // shows nothing and leaves the view's list as it was.
                        if (responseYY.response!=null){
                            if (responseYY.response.getData()!=null){
                                view.onShowList(responseYY.response.getData());
                            }
                        }else {
                            view.showMessage("数据出错");
                        }
                    }
                    @Override
                    public void onFailed(String s) {
                        // The failure text passed in by the observer is shown as it is.
                        view.showMessage(s);
                    }
                });

    }
}
