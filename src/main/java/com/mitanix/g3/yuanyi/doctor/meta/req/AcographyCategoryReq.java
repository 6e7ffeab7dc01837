/*
 * Holds only appType, which can be set but has no getter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AcographyCategoryReq {
    private String appType;

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
