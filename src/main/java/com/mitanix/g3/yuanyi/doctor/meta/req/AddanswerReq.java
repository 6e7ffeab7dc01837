/*
 * Carries three public string fields, content, did and q_id, with no checks.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AddanswerReq {
    public String content;
    public String did;
    public String q_id;
}
