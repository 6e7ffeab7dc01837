/*
 * The same two fields as the drop request, did and groupid, both strings.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class GroupmemberReq {
    public String did;
    public String groupid;
}
