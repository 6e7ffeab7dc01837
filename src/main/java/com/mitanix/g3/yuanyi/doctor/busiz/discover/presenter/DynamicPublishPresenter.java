/*
 * Publishes an activity post. Each chosen image path is uploaded, and the returned strings are
 * joined with commas into the request's photos field. Only then is the post request sent. With no
 * images the photos field is set to an empty string. The view shows loading on subscribe and is
 * closed on success.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyires.meta.req.PositingActivityReq;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.DiscoverTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class DynamicPublishPresenter extends BasePublishPresenter {
    public DynamicPublishPresenter(DynamicPublishPresenter.View view) {
        super(view);
    }

    public void positingActivity(List<String> imgs, PositingActivityReq req) {
        // Stays null when there are no images and is replaced by a single empty string below.
        Observable observable = null;

        if (imgs != null && imgs.size() > 0) {
            List<Observable<String>> list = Lists.newArrayList();

            for (String s : imgs) {
                // Every entry is uploaded as a local file; unlike the article flow, there is no
                // pass-through for addresses starting with "http".
                Observable<String> observable1 = CommTask.fileUpload(new File(s));
                list.add(observable1);
            }

            // zip joins results in list order, so three paths give "r1,r2,r3"; any single failed
            // upload fails the whole post.
            observable = Observable.zip(list, new Function<Object[], String>() {
                @Override
                public String apply(Object[] objects) throws Exception {
                    StringBuffer buffer = new StringBuffer();

                    for (int i = 0; i < objects.length; i++) {
                        buffer.append(objects[i]);
                        if (i < objects.length - 1) {
                            buffer.append(",");
                        }
                    }
                    return buffer.toString();
                }
            });
        }

        if (observable == null) {
            observable = Observable.just("");
        }

        // flatMap ensures the photos field is set before the post request is built and sent.
        observable.flatMap(new Function<String, ObservableSource<NullResp>>() {
            @Override
            public ObservableSource<NullResp> apply(String paths) throws Exception {
                req.setPhotos(paths);
                return DiscoverTask.positingActivity(req);
            }
        }).doFinally(() -> view.hideLoading())
                .subscribe(new NetSubscriber<NullResp>() {
                    @Override
                    public void onNext(NullResp nullResp) {
                        view.hideLoading();
                        ToastUtils.showLong("发布成功");
                        // After the success toast the screen is closed.
                        view.killMyself();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The base handler runs first, then a publish-failed toast.
                        super.onError(code, msg);
                        ToastUtils.showLong("发布失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        view.showLoading();
                    }
                });
    }


    /**
     * Adds no methods to the base publish view; it is the parameter type of this presenter's
     * constructor.
     */
    public interface View extends BasePublishPresenter.View {

    }
}
