/*
 * Carries an avatar URL string and a did, both public and unchecked.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AvatarReq {
    public String avatar_url;//     头像地址
    public String did;//医生did
}
