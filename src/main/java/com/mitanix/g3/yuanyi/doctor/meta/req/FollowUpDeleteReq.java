/*
 * A single public planId string, null until the caller sets it.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpDeleteReq {
    public String planId;
}
