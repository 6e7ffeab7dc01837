/*
 * Four public strings, content, did, pic_url and title, with no defaults.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExpublishReq {
    public String content;
    public String did;
    public String pic_url;
    public String title;
}
