/*
 * Pairs a did with an ex_id. Both are public strings that start null.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExanswerqueryReq {
    public String did;
    public String ex_id;

}
