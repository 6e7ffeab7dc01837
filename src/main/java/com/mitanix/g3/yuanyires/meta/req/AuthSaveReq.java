package com.mitanix.g3.yuanyires.meta.req;

/**
 * Saves a certification photo set: the photo urls, comma separated.
 */
public class AuthSaveReq {
    private String uid;
    private String type;
    private String picUrl;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
