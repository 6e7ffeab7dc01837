/*
 * Carries did and is_myself. is_myself is text rather than a boolean.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ExqueryReq {
    public String did;
    public String is_myself;
}
