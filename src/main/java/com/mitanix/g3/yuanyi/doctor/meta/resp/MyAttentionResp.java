package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * An entry with did, icon and name, each exposed only through a getter.
 */
public class MyAttentionResp {
    private String did;
    private String icon;
    private String name;

    public String getDid() {
        return did;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
