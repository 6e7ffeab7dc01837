/*
 * Carries a did together with the old and new phone numbers as plain strings.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class PhoneReq {
    public String did;
    public String new_phonenum;
    public String old_phonenum;

}
