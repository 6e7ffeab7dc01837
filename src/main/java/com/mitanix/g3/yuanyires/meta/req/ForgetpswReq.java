/*
 * Request with a phone number, an SMS code and a password, all public strings.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class ForgetpswReq {
    public String phonenum;
    public String smsCode;
    public String password;
}
