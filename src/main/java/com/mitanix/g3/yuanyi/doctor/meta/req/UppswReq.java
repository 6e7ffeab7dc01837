/*
 * Three public strings, did, password and phonenum, with no validation.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class UppswReq {
    public String did; //医生id;
    public String password; //要改的密码;
    public String phonenum; //绑定的手机号;
}
