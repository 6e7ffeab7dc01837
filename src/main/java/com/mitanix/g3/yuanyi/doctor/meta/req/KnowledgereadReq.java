/*
 * Pairs a did with a k_id, both public strings that are null until assigned.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class KnowledgereadReq {
    public String did;
    public String k_id;
}
