package com.mitanix.g3.yuanyires.meta.req;

/**
 * Login by phone number with a password or an SMS code.
 */
public class LoginReq {
    public String phonenum;
    public String smsCode;
    public String password;
}
