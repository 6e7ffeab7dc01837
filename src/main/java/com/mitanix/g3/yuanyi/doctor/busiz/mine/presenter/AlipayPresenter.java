/*
 * Presenter for Alipay withdrawal accounts with three remote calls: list, save and delete. Each
 * call is tied to the view lifecycle through lifecycleTransformer and delivers results on the main
 * thread. Save and delete show a loading message when subscribed and hide it in doFinally, whether
 * the call succeeds, fails or is disposed. A response counts as successful only when resCode
 * equals "200".
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveAlipayReq;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AlipayPresenter extends BasePresenter<AlipayPresenter.View> {
  public AlipayPresenter(View view) {
    super(view);
  }

  /**
   * 查询支付宝账号列表
   */
  public void queryData(int withdrawType) {
    // No loading indicator is shown for the query, though doFinally still hides one. The empty
    // error consumer means failures change nothing on screen and are not rethrown by RxJava.
    MineTask.alipayList(withdrawType)
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(
                    () -> {
                      if (view != null) {
                        view.hideLoading();
                      }
                    })
            .subscribe(
                    o -> {
                      // A non-"200" code leaves the current list untouched.
                      ResponseYY<BaseRespForList<Alipay>> response = (ResponseYY<BaseRespForList<Alipay>>) o;
                      if (TextUtils.equals(response.resCode, "200")) {
                        view.setData(response.response.data);
                      }
                    },
                    throwable -> {
                    });
  }

  /**
   * 保存支付宝账号
   */
  public void saveAlipay(SaveAlipayReq alipayReq) {
    MineTask.saveAlipay(alipayReq)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("保存中..."))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(
                    () -> {
                      // The null check lets the loading teardown run even if the view has been
                      // detached.
                      if (view != null) {
                        view.hideLoading();
                      }
                    })
            .subscribe(
                    o -> {
                      ResponseYY<Alipay> response = (ResponseYY<Alipay>) o;
                      if (TextUtils.equals(response.resCode, "200")) {
                        // The view receives the account object returned by the server, not the
                        // request that was sent.
                        view.saveAlipay(response.response);
                        view.showMessage("保存成功");
                      } else {
                        view.showMessage("保存失败");
                      }
                    },
                    throwable -> view.showMessage("保存失败"));
  }

  /**
   * 删除支付宝账号
   */
  public void deleteAlipay(String id, int position) {
    MineTask.deleteAlipay(id)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("删除中..."))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(
                    () -> {
                      if (view != null) {
                        view.hideLoading();
                      }
                    })
            .subscribe(
                    o -> {
                      ResponseYY response = (ResponseYY) o;
                      if (TextUtils.equals(response.resCode, "200")) {
                        // The caller's list position is passed back unchanged so the view can
                        // remove that row only after the server confirms.
                        view.delete(position);
                        view.showMessage("删除成功");
                      } else {
                        view.showMessage("删除失败");
                      }
                    },
                    throwable -> view.showMessage("删除失败"));
  }

  /**
   * Callbacks the presenter drives; showLoading, hideLoading and showMessage come from BaseView.
   */
  public interface View extends BaseView {
    void setData(List<Alipay> data);

    void saveAlipay(Alipay alipay);

    void delete(int position);
  }
}
