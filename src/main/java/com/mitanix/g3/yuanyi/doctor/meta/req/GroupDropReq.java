/*
 * Pairs a did with a groupid. Both are public and both start null.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class GroupDropReq {
    public String did;
    public String groupid;
}
