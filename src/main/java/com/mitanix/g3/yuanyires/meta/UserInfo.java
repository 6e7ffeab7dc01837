package com.mitanix.g3.yuanyires.meta;

/**
 * The logged-in user as the server knows it: account, token and, for a doctor, the profile that
 * DoctorInfo.generate() copies.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String nickname;
    public String avatarUrl;
    public String token;
    public String userType;
    public String phonenum;
    public String hospital;
    public String profile;
    public String goodAt;
    public String titleId;
    public String deptId;
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String status;
    public String serviceOpen;
    public String acceptUser;
    public String consultFree;
    public String authStatus;
    public String doorCode;
    public String orgId;
    public int defaultMoney;
}
