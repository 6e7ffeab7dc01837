/*
 * is_like and is_view are strings, so their flag values are passed as text.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExreadlikeReq {
    public String did;
    public String ex_id;
    public String is_like;
    public String is_view;

}
