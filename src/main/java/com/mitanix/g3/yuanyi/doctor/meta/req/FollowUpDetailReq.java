/*
 * Wraps a single planId string, the same shape as the delete request.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpDetailReq {
    public String planId;
}
