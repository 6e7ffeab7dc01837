package com.mitanix.g3.yuanyires.meta.resp;

import com.mitanix.g3.yuanyires.meta.UserInfo;

/**
 * The reply to a WeChat login: the user as the profile query gives it, or for a new account the
 * WeChat ids to register with.
 */
public class WeixinLoginResp extends UserInfo {
    public String openid;
    public String unionid;
    public String access_token;

    public UserInfo toUserInfo() {
        return this;
    }
}
