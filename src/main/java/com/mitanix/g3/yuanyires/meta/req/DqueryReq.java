package com.mitanix.g3.yuanyires.meta.req;

/**
 * The small departments of a big one.
 */
public class DqueryReq {
    public String dept_big_id;
}
