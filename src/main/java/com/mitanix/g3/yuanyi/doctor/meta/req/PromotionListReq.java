package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Holds only type, which can be set but not read back.
 */
public class PromotionListReq {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
