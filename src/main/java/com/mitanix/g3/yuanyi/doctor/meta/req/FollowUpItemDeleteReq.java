/*
 * A single public itemId string, null until assigned, with no checks here.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpItemDeleteReq {
    public String itemId;
}
