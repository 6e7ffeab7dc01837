/*
 * Runs the income-related MineTask calls: withdrawing, saving, listing and deleting bank cards,
 * loading withdrawal info and running integralChangeWallet. Most methods follow one pattern. They
 * bind to the view lifecycle through lifecycleTransformer, show a loading message on subscribe,
 * deliver on the main thread and hide loading in doFinally. A resCode of "200" is the only value
 * treated as success. Bank-card results are turned into Payee objects, so the screen deals with a
 * single type through the nested View callbacks.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveBankCardReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.WithdrawReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.BankCardResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.SaveBankCardResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.meta.BankType;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class IncomePresenter extends BasePresenter<IncomePresenter.View> {

    public IncomePresenter(View view) {
        super(view);
    }

    /**
     * On success killMyself closes the view.
     */
    public void withdraw(WithdrawReq req) {
        // A transport error and a non-200 code both end in the same failure message.
        MineTask.withdraw(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("提交中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so loading is hidden in
                    // each case. The null check skips the call when view is null at that point.
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe((o) -> {
                    // subscribe gets an untyped value here, so it is cast to ResponseYY to read
                    // resCode.
                    ResponseYY response = (ResponseYY) o;
                    if (TextUtils.equals(response.resCode, "200")) {
                        view.showMessage("提交成功");
                        view.killMyself();
                    } else {
                        view.showMessage("提交失败");
                    }
                }, o -> {
                    view.showMessage("提交失败");
                });
    }

    public void saveBankCard(SaveBankCardReq req) {
        MineTask.saveBankCard(req)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("提交中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe((o) -> {
                    // The new card's id comes from the server response. The name, bank type id and
                    // card number are copied from the request. This gives savePayee a Payee that
                    // matches what was submitted, without reloading the list.
                    ResponseYY<SaveBankCardResp> response = (ResponseYY) o;
                    if (TextUtils.equals(response.resCode, "200")) {
                        Payee payee = new Payee();
                        payee.setId(response.response.getId());
                        payee.setName(req.getName());
                        payee.setBankTypeId(req.getBankCardType());
                        payee.setBankCard(req.getBankCardNo());
                        view.savePayee(payee);
                        view.showMessage("提交成功");

                    } else {
                        view.showMessage("提交失败");
                    }
                }, o -> {
                    view.showMessage("提交失败");

                });
    }

    /**
     * This method never shows loading itself, but it hides loading in both the success and the
     * error handler instead of using doFinally. A non-200 code reaches neither view callback.
     */
    public void queryData(int type) {
        MineTask.bankCardList(type)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.hideLoading();
                    ResponseYY<BaseRespForList<BankCardResp>> r = (ResponseYY) o;
                    if (TextUtils.equals("200", r.resCode)) {
                        // An empty card list is reported to setDataByPayee as null, not as an
                        // empty list.
                        if (r.response.data.size() > 0) {
                            // Each BankCardResp becomes a Payee with a nested BankType that holds
                            // the icon, type id and type name. A numeric id is turned into text,
                            // so 12 becomes "12". blockingGet returns at once because fromIterable
                            // over an in-memory list emits synchronously.
                            List<Payee> data = Observable.fromIterable(r.response.data).map(s -> {
                                Payee payee = new Payee();
                                payee.setName(s.getName());
                                payee.setBankCard(s.getBankCardNo());
                                payee.setBankTypeId(s.getBankCardType());
                                payee.setId(String.valueOf(s.getId()));
                                BankType bankType = new BankType();
                                bankType.setIconUrl(s.getIcon());
                                bankType.setId(s.getBankCardType());
                                bankType.setText(s.getBankCardTypeName());
                                payee.setBankType(bankType);
                                return payee;
                            }).toList().blockingGet();
                            view.setDataByPayee(data);
                        } else {
                            view.setDataByPayee(null);
                        }
                    }
                }, o -> {
                    view.hideLoading();

                });
    }

    public void deleteBankCard(String id, int position) {
        MineTask.deleteBankCard(id).compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("删除中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe((o) -> {
                    if (TextUtils.equals(((ResponseYY) o).resCode, "200")) {
                        // The position is the one the caller passed in. The row is removed from
                        // the view only after the server answers "200".
                        view.delete(position);
                        view.showMessage("删除成功");
                    } else {
                        view.showMessage("删除失败");
                    }
                }, o -> {
                    view.showMessage("删除失败");

                });
    }

    /**
     * Errors and non-200 codes are ignored without any message; setData is called only on success.
     */
    public void withdrawCashInfo(String did) {
        MineTask.withdrawCashInfo(did)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe((o) -> {
                    ResponseYY<WithdrawCashInfoResp> response = (ResponseYY) o;
                    if (TextUtils.equals(response.resCode, "200")) {
                        view.setData(response.response);
                    }
                }, o -> {
                });
    }

    public void integralChangeWallet(String did) {
        MineTask.integralChangeWallet(did)
                .compose(lifecycleTransformer)
                .doOnSubscribe(o -> view.showLoading("处理中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe((o) -> {
                    if (TextUtils.equals(((ResponseYY) o).resCode, "200")) {
                        // On success the view is closed with killMyself first, and the message is
                        // shown after that.
                        view.killMyself();
                        view.showMessage("处理成功");
                    } else {
                        view.showMessage("处理失败");
                    }
                }, o -> {
                    view.showMessage("处理失败");

                });
    }

    /**
     * The screen-side callbacks. The handlers above call each of them on the main thread.
     */
    public interface View extends BaseView {

        void savePayee(Payee payee);

        void setDataByPayee(List<Payee> data);

        void delete(int position);

        void setData(WithdrawCashInfoResp withdrawCashInfoResp);
    }
}
