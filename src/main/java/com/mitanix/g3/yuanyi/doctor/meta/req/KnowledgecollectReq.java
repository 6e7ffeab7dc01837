/*
 * Holds did, is_collect and k_id as public strings. is_collect is text rather than a boolean.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class KnowledgecollectReq {
    public String did;
    public String is_collect;
    public String k_id;
}
