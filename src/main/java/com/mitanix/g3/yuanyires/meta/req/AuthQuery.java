package com.mitanix.g3.yuanyires.meta.req;

/**
 * A certification photo set of the doctor: its type and the photo urls, comma separated.
 */
public class AuthQuery {
    private String type;
    private String picUrl;

    public String getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
