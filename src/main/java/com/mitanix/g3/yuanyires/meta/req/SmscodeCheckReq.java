package com.mitanix.g3.yuanyires.meta.req;

/**
 * Checks an SMS code sent to the phone number.
 */
public class SmscodeCheckReq {
    public String phonenum;
    public String smsCode;
}
