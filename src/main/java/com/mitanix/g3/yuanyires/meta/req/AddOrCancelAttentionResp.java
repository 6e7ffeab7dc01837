package com.mitanix.g3.yuanyires.meta.req;

/**
 * Follows the doctor did, or with type "2" stops following.
 */
public class AddOrCancelAttentionResp {
    private String did;
    private String type;

    public void setDid(String did) {
        this.did = did;
    }

    public void setType(String type) {
        this.type = type;
    }
}
