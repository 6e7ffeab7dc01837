/*
 * is_like is a String rather than a boolean, so callers pass the flag as text.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExanswerlikeReq {
    public String ans_ex_id;
    public String did;
    public String ex_id;
    public String is_like;

}
