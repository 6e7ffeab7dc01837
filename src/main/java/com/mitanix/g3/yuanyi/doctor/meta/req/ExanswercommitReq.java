/*
 * Three public string fields, content, did and ex_id, with no defaults or checks.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExanswercommitReq {

    public String content;
    public String did;
    public String ex_id;

}
