/*
 * Loads one page of invitation records through MineTask.promotionList and hands the whole
 * BaseRespForList to the view. Errors are left to NetSubscriber's default handling.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.resp.InviteResp;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;

public class InviteListPresenter extends BasePresenter<InviteListPresenter.View> {

    public InviteListPresenter(View view) {
        super(view);
    }

    public void queryData(String type, int page) {
        MineTask.promotionList("", page)
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new NetSubscriber<BaseRespForList<InviteResp>>() {
                    @Override
                    public void onNext(BaseRespForList<InviteResp> o) {
                        view.hideLoading();
                        view.setData(o);
                    }
                });
    }

    public interface View extends BaseView {

        void setData(BaseRespForList<InviteResp> o);
    }
}
