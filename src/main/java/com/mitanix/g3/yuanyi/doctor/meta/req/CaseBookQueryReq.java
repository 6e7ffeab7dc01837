/*
 * A single-field request whose id starts as an empty string rather than null.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class CaseBookQueryReq {
    public String id;

    public CaseBookQueryReq() {
        id = "";
    }
}
