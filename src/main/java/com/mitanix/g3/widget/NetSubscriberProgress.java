/*
 * A network subscriber that shows a spinning KProgressHUD once it is subscribed, and dismisses it
 * on an item, an error or completion. The HUD is built on first use; later showDialog calls reuse
 * it and only show it if it is hidden.
 */
package com.mitanix.g3.widget;

import android.app.Activity;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mitanix.g3.framework.rx.NetSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * A NetSubscriber that shows a progress HUD from subscription until the call ends.
 */
public class NetSubscriberProgress<T> extends NetSubscriber<T> {
    private final Context context;
    private KProgressHUD pd;

    public NetSubscriberProgress(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        showDialog();
    }

    @Override
    public void onNext(T t) {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // The HUD is dismissed before super.onError, so it is gone before the base class handles
        // the error.
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    public void showDialog() {
        // A finishing Activity gets no HUD; any other Context, including a non-Activity one, goes
        // straight to KProgressHUD.create.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (pd == null) {
            pd = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("加载中...");
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    public void dismissDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
