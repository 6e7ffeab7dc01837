/*
 * Request with phone number, password, SMS code, name, user type and hospital.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class RegisterReq {
    public String phonenum;
    public String password;
    public String smsCode;
    public String name;
    public String userType;
    public String hospital;
}
