/*
 * A single public did string, null until assigned, with no other fields.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class GroupListReq {
    public String did;
}
