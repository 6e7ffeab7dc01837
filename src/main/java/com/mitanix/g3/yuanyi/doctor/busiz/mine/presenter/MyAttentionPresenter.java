/*
 * Lists the doctors the user follows and cancels a follow, both through MineTask. Server results
 * are forwarded to the view, and a non-200 code shows the server's message.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.resp.MyAttentionResp;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelAttentionResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyAttentionPresenter extends BasePresenter<MyAttentionPresenter.View> {

    public MyAttentionPresenter(MyAttentionPresenter.View view) {
        super(view);
    }

    public void queryData(BaseRequestYY reqeustBean) {
        MineTask.attentionList(reqeustBean)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // A "200" code fills the view, and any other code toasts resMsg. Loading is
                    // hidden after a response of either kind and after an error.
                    ResponseYY<List<MyAttentionResp>> r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        view.setData(r.response);
                    } else {
                        ToastUtils.showLong(r.resMsg);
                    }
                    view.hideLoading();
                }, o -> {
                    view.hideLoading();
                });
    }

    public void cancelAttention(String did, int postion) {
        // One request type covers both follow and unfollow. This method always sends type "2"
        // together with the target did.
        AddOrCancelAttentionResp resp = new AddOrCancelAttentionResp();
        resp.setType("2");
        resp.setDid(did);
        MineTask.addOrCancelAttention(resp)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("处理中..."))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(o -> {
                    ResponseYY r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        // The caller's position is returned so the view can remove that row. A
                        // non-200 code shows the server's resMsg instead, and doFinally hides
                        // loading either way.
                        view.cancelAttention(postion);
                    } else {

                        view.showMessage(r.resMsg);
                    }
                }, o -> {
                    // A transport error gets a fixed message, because no server text is available.
                    view.showMessage("处理失败");
                });
    }


    public interface View extends BaseView {

        void setData(List<MyAttentionResp> t);

        void cancelAttention(int postion);
    }
}
