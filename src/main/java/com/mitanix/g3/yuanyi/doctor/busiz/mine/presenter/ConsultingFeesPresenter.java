/*
 * Presenter for a doctor's consultation settings: the promotion-rate query, setting the
 * consultation fee, the online status, and the patient visit-request list and its review and
 * deletion. Calls go through MineTask or DoctorTask, are tied to the view lifecycle by
 * lifecycleTransformer, and report results on the main thread. Success is recognised by resCode
 * "200". The online-status flow keeps SessionYY's doctor info as the source of truth and redraws
 * the view from it after each attempt.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConsultFeeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.LineStatusReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ConsultedFeeResp;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.DoctorTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsultingFeesPresenter extends BasePresenter<ConsultingFeesPresenter.View> {
  public ConsultingFeesPresenter(View view) {
    super(view);
  }

  /**
   * 查询会诊费用推广费比例
   */
  public void consultedFeeQuery() {
    MineTask.consultedFeeQuery()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleTransformer)
            .subscribe(
                    new ResponseYY.BaseObserver<ResponseYY<ConsultedFeeResp>>() {
                      @Override
                      public void onSuccessful(ResponseYY<ConsultedFeeResp> response) {
                        if (response.response != null) {
                          List<ConsultedFeeResp.ConsultedFeeBean> list =
                                  response.response.promoteRateList;
                        }
                      }

                      @Override
                      public void onFailed(String resMsg) {
                        // On failure the server's resMsg is shown as-is.
                        view.showMessage(resMsg);
                      }
                    });
  }

  /**
   * 接受会诊函 会诊费设置
   */
  public void consultFee(ConsultedFeeResp.ConsultedFeeBean data,String ticketStatus) {
    // The request is built from the chosen bean: rate becomes promoteRate, and money and
    // acceptUser are copied. ticketStatus is null when the one-argument overload is used.
    ConsultFeeReq consultFeeReq = new ConsultFeeReq();
    consultFeeReq.promoteRate = data.rate;
    consultFeeReq.money = data.money;
    consultFeeReq.acceptUser = data.acceptUser;
    consultFeeReq.ticketStatus = ticketStatus;
    MineTask.consultFee(consultFeeReq)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("设置中..."))
            .subscribeOn(AndroidSchedulers.mainThread())
            .doFinally(
                    () -> view.hideLoading())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    o -> {
                      ResponseYY response = (ResponseYY) o;
                      if (TextUtils.equals(response.resCode, "200")) {
                        view.hideLoading();
                        // The same bean the caller passed in is returned to the view, marking it
                        // as selected.
                        view.setConsultedFeeSelected(data);
                        view.showMessage("设置成功");
                      } else {
                        view.showMessage("设置失败");
                      }
                    },
                    throwable -> {
                      view.showMessage("设置失败");
                    });
  }

  /**
   * Convenience overload that sends no ticketStatus.
   */
  public void consultFee(ConsultedFeeResp.ConsultedFeeBean data){
    consultFee(data,null);
  }


  /**
   * 修改在线状态
   *
   * @param status 状态，"2" 为上线
   */
  public void lineStatus(String status) {
    // The view is redrawn from the session, not from the request. For example, if the stored
    // status is "1", a request for "2" that fails leaves setLineStatus(false).
    LineStatusReq req = new LineStatusReq();
    req.setStatus(status);
    MineTask.lineStatus(req)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("设置中..."))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    o -> {
                      ResponseYY responseYY = (ResponseYY) o;
                      if (TextUtils.equals("200", responseYY.resCode)) {
                        // The session is changed only after the server confirms, so it never shows
                        // a status the server rejected.
                        SessionYY.getDoctorInfo().setStatus(status);
                      } else {
                        view.showMessage(responseYY.resMsg);
                      }
                      // Evaluated after any session update, so the switch reflects the confirmed
                      // state on both the success and error-code paths.
                      view.setLineStatus(TextUtils.equals(SessionYY.getDoctorInfo().getStatus(), "2"));
                      view.hideLoading();
                    },
                    new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                        // The network-error path also redraws from the session and hides the
                        // loading indicator.
                        view.setLineStatus(TextUtils.equals(SessionYY.getDoctorInfo().getStatus(), "2"));
                        view.showMessage("设置失败");
                        view.hideLoading();
                      }
                    });
  }

  /**
   * 查询加Q患者预约信息
   */
  public void queryData(BaseRequestYY request) {
    // No loading indicator is shown here; hideLoading runs only on an error code or failure.
    DoctorTask.visiteInfoList(request)
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    o -> {
                      ResponseYY<List<VisitingFormResp>> visitingFormRespResponse = (ResponseYY<List<VisitingFormResp>>) o;
                      if (TextUtils.equals("200", visitingFormRespResponse.resCode)) {
                        view.setData(visitingFormRespResponse.response);
                      } else {
                        // Error codes are shown as a long toast rather than through the view.
                        ToastUtils.showLong(visitingFormRespResponse.resMsg);
                        view.hideLoading();
                      }
                    },
                    throwable -> view.hideLoading());
  }

  /**
   * 审核一个加Q的预约信息
   */
  public void modifyVisiteInfo(VisitingFormReq req, int position) {
    MineTask.modifyVisiteInfo(req)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("处理中..."))
            .doFinally(() -> view.hideLoading())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    o -> {
                      ResponseYY responseYY = (ResponseYY) o;
                      if (TextUtils.equals("200", responseYY.resCode)) {
                        // A negative position means there is no list row to update. The request is
                        // posted on the default EventBus and the view is closed with killMyself.
                        // Otherwise the row at position receives req's new status.
                        if (position < 0) {
                          EventBus.getDefault().post(req);
                          view.hideLoading();
                          view.killMyself();
                        } else {
                          view.onCheckedChange(position, req.getStatus());
                        }
                      } else {
                        view.showMessage(responseYY.resMsg);
                      }
                    },
                    throwable -> view.showMessage("处理失败..."));
  }

  /**
   * 加Q患者信息列表  删除
   */
  public void deleteVisiteInfo(String visiteInfoId, int position) {
    // The delete request carries only the visit-info id.
    VisitingFormReq req = new VisitingFormReq();
    req.setVisiteInfoId(visiteInfoId);
    MineTask.deleteVisiteInfo(req)
            .compose(lifecycleTransformer)
            .doOnSubscribe(disposable -> view.showLoading("处理中..."))
            .doFinally(() -> view.hideLoading())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    o -> {
                      ResponseYY responseYY = (ResponseYY) o;
                      if (TextUtils.equals("200", responseYY.resCode)) {
                        // The row is removed only after the server confirms with "200".
                        view.deleteVisiteInfo(position);
                      } else {
                        view.showMessage(responseYY.resMsg);
                      }
                    },
                    throwable -> view.showMessage("处理失败..."));
  }


  /**
   * Besides the BaseView methods, the view must handle list data, fee selection, the online
   * switch, and per-row deletion or status change.
   */
  public interface View extends BaseView {
    void setData(List<VisitingFormResp> data);

    void setConsultedFeeSelected(ConsultedFeeResp.ConsultedFeeBean data);

    void setLineStatus(boolean status);

    void deleteVisiteInfo(int position);

    void onCheckedChange(int position, String status);
  }
}
