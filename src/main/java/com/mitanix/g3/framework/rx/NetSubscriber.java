package com.mitanix.g3.framework.rx;

import com.mitanix.g3.framework.util.log.LogUtil;
import com.mitanix.g3.widget.CustomToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose errors arrive as a code and a message: the server's resCode and resMsg for
 * a refused reply, "-1" and the cause for a failed call. By default the message is shown.
 */
public abstract class NetSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        LogUtil.e(this, String.valueOf(e));
        if (e instanceof ResponseException) {
            ResponseException re = (ResponseException) e;
            onError(re.code, re.msg);
        } else {
            onError("-1", e.getMessage() == null ? "网络连接失败" : e.getMessage());
        }
    }

    protected void onError(String code, String msg) {
        CustomToast.shortShow(msg);
    }

    @Override
    public void onComplete() {
    }
}
