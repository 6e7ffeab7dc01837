/*
 * A single public uid string field, null until the caller assigns it.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class QueryRelationReq {
    public String uid;
}
