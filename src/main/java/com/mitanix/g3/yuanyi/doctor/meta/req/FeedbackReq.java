/*
 * Five public strings. pic_urls is a single string field, not a list.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FeedbackReq {

    public String content;
    public String did;
    public String email;
    public String phonenum;
    public String pic_urls;

}
