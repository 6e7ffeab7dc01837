/*
 * Request holding a did and a queryType string, each set through its own setter.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class DoctorReq {
    private String did;
    private String queryType;

    public void setDid(String did) {
        this.did = did;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
