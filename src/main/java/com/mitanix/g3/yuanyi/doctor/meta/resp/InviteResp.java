/*
 * An invited user's profile; every field but authStatus is private with only a getter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * A user who registered through the doctor's invitation; userType "DOCTOR" or "NURSE".
 */
public class InviteResp {
    private String avatarUrl;
    private String userName;
    private String userTypeName;
    private String userType;
    private String createTime;
    private String phonenum;
    private String uid;
    private String doorCode;
    /**
     * Unlike the other fields it is public with no accessor, so it is read and written directly as
     * a field.
     */
    public String authStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getUserType() {
        return userType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getUid() {
        return uid;
    }

    public String getDoorCode() {
        return doorCode;
    }
}
