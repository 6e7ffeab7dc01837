package com.mitanix.g3.framework.rx.sample;

import android.text.TextUtils;

import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.ResponseException;

import io.reactivex.functions.Function;

/**
 * Unwraps a reply: the payload of a "200" reply, else a ResponseException with resCode and
 * resMsg. A "200" reply without payload gives a NullResp, so the stream still emits.
 */
public class RespParseYY<T> implements Function<ResponseYY<T>, T> {

    @Override
    @SuppressWarnings("unchecked")
    public T apply(ResponseYY<T> yy) throws Exception {
        if (yy == null) {
            throw new ResponseException("9999", "unknown error");
        }
        if (!TextUtils.equals("200", yy.resCode)) {
            throw new ResponseException(yy.resCode, yy.resMsg);
        }
        if (yy.response == null) {
            return (T) new NullResp();
        }
        return yy.response;
    }
}
