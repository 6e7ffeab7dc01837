package com.mitanix.g3.yuanyires.meta.req;

import java.io.Serializable;

/**
 * Login with a WeChat authorization code; when the account is new, again with the WeChat ids and
 * a phone number to register.
 */
public class WeixinLoginReq implements Serializable {
    public String appid;
    public String code;
    private String access_token;
    private String openid;
    private String unionid;
    private String phonenum;
    private String smsCode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
