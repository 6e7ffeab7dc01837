package com.mitanix.g3.yuanyires.meta.resp;

import com.mitanix.g3.yuanyires.meta.UserInfo;

/**
 * The reply to a WeChat login: the user, or for a new account the WeChat ids to register with.
 */
public class WeixinLoginResp {
    public String uid;
    public String name;
    public String avatarUrl;
    public String openid;
    public String unionid;
    public String access_token;
    public String token;

    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.uid = uid;
        userInfo.name = name;
        userInfo.avatarUrl = avatarUrl;
        userInfo.token = token;
        return userInfo;
    }
}
