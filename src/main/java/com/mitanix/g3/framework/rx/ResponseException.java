package com.mitanix.g3.framework.rx;

/**
 * A reply whose resCode is not "200".
 */
public class ResponseException extends Exception {
    public final String code;
    public final String msg;

    public ResponseException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
