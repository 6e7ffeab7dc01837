/*
 * Saves the doctor's profile and suggests tags from the local dictionary. updateInfo chains an
 * optional avatar upload, the profile update and a fresh info query. It then stores the queried
 * user in SessionYY and, when an avatar is set, also saves name and avatar through AVSDKUtil.
 * queryTags searches DictUtil on an io thread and returns the matches to the view as Tag objects.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import cn.leancloud.chatkit.utils.AVSDKUtil;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.LoginTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Desc   : ${我的-资料}
 */
public class MineProfilePresenter extends BasePresenter<MineProfilePresenter.View> {

    public MineProfilePresenter(MineProfilePresenter.View view) {
        super(view);
    }

    public void updateInfo(UserInfo info) {
        List<Observable<?>> tasks = Lists.newArrayList();
        Observable<String> task = null;
        // A non-empty avatarUrl is treated as a local file path to upload. The flatMap below
        // replaces info.avatarUrl with the string fileUpload emits before upinfo sends info.
        if (StringUtil.isNotEmpty(info.avatarUrl)) {
            task = CommTask.fileUpload(new File(info.avatarUrl));
            tasks.add(task);
        }
        (task != null ? task.flatMap(new Function<String, ObservableSource<NullResp>>() {
            @Override
            public ObservableSource<NullResp> apply(String avatarUrl) throws Exception {
                info.avatarUrl = avatarUrl;
                return LoginTask.upinfo(info);
            }
        }) : LoginTask.upinfo(info))
                .flatMap(new Function<NullResp, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(NullResp signResp) throws Exception {
                        return LoginTask.infoQuery(info.uid);
                    }
                })
                .doFinally(() -> view.hideLoading())
                .subscribe(new NetSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo result) {
                        // By this point info.avatarUrl holds the uploaded value. The chat profile
                        // is saved only when this save included an avatar.
                        if (StringUtil.isNotEmpty(info.avatarUrl)) {
                            AVSDKUtil.saveProfile(result.uid, result.name, result.nickname, result.avatarUrl);
                        }
                        SessionYY.saveInfo(DoctorInfo.generate(result));
                        view.showMessage("保存成功");
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The superclass handling runs first, then the server's message is shown
                        // to the user.
                        super.onError(code, msg);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown from onSubscribe, so it appears before the upload or
                        // update starts; doFinally hides it again.
                        view.showLoading("保存中...");
                    }
                });
    }

    public void queryTags(String input) {
        // Null or empty input returns without querying and without touching the loading state.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // With two subscribeOn calls, the later main-thread one starts the subscription, so
        // showLoading runs on the main thread. The earlier io one then moves the DictUtil query
        // off the main thread.
        Observable.just(input)
                .map(s -> DictUtil.queryArticleList(input))
                .flatMap(list -> Observable.fromIterable(list))
                .map(ss -> {
                    // Each dictionary entry becomes a Tag, with dictname as its title and dictid
                    // as its id. toList emits a single list, which is empty when nothing matches.
                    Tag t = new Tag();
                    t.setTitle(ss.dictname);
                    t.setId(ss.dictid);
                    return t;
                }).toList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(list -> {
            view.setTags(list);
        });
    }

    public interface View extends BaseView {

        void setTags(List<Tag> list);
    }
}
