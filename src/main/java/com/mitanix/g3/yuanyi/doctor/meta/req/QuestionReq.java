/*
 * A single public did field that is null until set, with no other data.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class QuestionReq {
    public String did;
}
