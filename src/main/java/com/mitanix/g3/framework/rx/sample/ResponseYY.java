package com.mitanix.g3.framework.rx.sample;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The reply envelope: resCode ("200" on success), resMsg and the payload.
 */
public class ResponseYY<T> {
    public String resCode;
    public String resMsg;
    public T response;

    /**
     * Hands a "200" reply to onSuccessful, any other reply or error to onFailed with its message.
     */
    public static abstract class BaseObserver<R extends ResponseYY> implements Observer<R> {

        public abstract void onSuccessful(R r);

        public abstract void onFailed(String message);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(R r) {
            if (TextUtils.equals("200", r.resCode)) {
                onSuccessful(r);
            } else {
                onFailed(r.resMsg);
            }
        }

        @Override
        public void onError(Throwable e) {
            onFailed(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }
}
