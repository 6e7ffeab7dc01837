/*
 * A single public cid string field, null until the caller assigns it.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpListReq {
    public String cid;
}
