/*
 * Three public strings, did, groupname and groupid, each null until assigned.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class GroupupEditReq {
    public String did;
    public String groupname;
    public String groupid; //群组id     uuid
}
