/*
 * Request whose type is given to the constructor and whose categoryId is set afterwards.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class ProgrammeReq {
    public String type;
    private String categoryId;

    public ProgrammeReq(String type) {
        this.type = type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
