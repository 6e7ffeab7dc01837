package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 群成员(delete) response
 */

public class GroupmemberResp {
}
