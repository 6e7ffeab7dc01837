/*
 * Fetches a case book's delivery record and replaces four coded fields with readable names before
 * handing it to the view. For each of deliveryMode, pregMicturition, tear and birthMicturition,
 * the local dictionary of the same name is scanned. The first entry whose dictid equals the
 * field's value supplies its dictname. The translated response is then observed on the main
 * thread, and its payload is passed to onShowBirthInfo.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.busiz.service.NewCaseBookTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 病历分娩记录
 */
public class NewCaseBookBirthPresenter extends BasePresenter<NewCaseBookBirthPresenter.View> {
    
    public interface View extends BaseView {
        void onShowBirthInfo(CaseBookBirthInfo info);
    }

    public NewCaseBookBirthPresenter(View view) {
        super(view);
    }

    /**
     * The subscribeOn(io) nearest the source keeps the request on the io scheduler. The later
     * subscribeOn(mainThread) only governs where doOnSubscribe runs, so showLoading fires on the
     * main thread.
     */
    public void getBirthInfo(CaseBookBirthInfoReq req) {
        NewCaseBookTask.getBirthInfo(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .map(caseBookBirthInfoResponseYY -> {
                    ResponseYY<CaseBookBirthInfo> yy = caseBookBirthInfoResponseYY;
                    if (TextUtils.equals("200", yy.resCode)) {
                        // For example, if deliveryMode holds an id equal to some Dict's dictid,
                        // the field is overwritten in place with that entry's dictname. With no
                        // match it keeps the raw id. TextUtils.equals treats two nulls as equal,
                        // so a null field matches an entry whose dictid is null.
                        for (Dict item : DictUtil.query("deliveryMode")) {
                            if (TextUtils.equals(item.dictid, yy.response.deliveryMode)) {
                                yy.response.deliveryMode = item.dictname;
                                break;
                            }
                        }
                        for (Dict item : DictUtil.query("pregMicturition")) {
                            if (TextUtils.equals(item.dictid, yy.response.pregMicturition)) {
                                yy.response.pregMicturition = item.dictname;
                                break;
                            }
                        }
                        for (Dict item : DictUtil.query("tear")) {
                            if (TextUtils.equals(item.dictid, yy.response.tear)) {
                                yy.response.tear = item.dictname;
                                break;
                            }
                        }
                        for (Dict item : DictUtil.query("birthMicturition")) {
                            if (TextUtils.equals(item.dictid, yy.response.birthMicturition)) {
                                yy.response.birthMicturition = item.dictname;
                                break;
                            }
                        }
                    }
                    // The same response object is returned, now carrying names instead of ids in
                    // the matched fields.
                    return yy;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseYY.BaseObserver<ResponseYY<CaseBookBirthInfo>>() {
                    @Override
                    public void onSuccessful(ResponseYY<CaseBookBirthInfo> response) {
                        // Only the payload reaches the view, not resCode or resMsg.
                        view.onShowBirthInfo(response.response);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
