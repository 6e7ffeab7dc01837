/*
 * uids is one comma-joined string rather than a list, so callers must join the ids themselves.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class GroupNewReq {
    public String did;
    public String groupname;
    public String uids;   //多个患者uid，逗号分割  “1,2,3,4”
    public String groupid;
    public String conversationId;
}
