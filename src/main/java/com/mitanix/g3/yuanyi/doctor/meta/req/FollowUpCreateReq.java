/*
 * Five public string fields. The class enforces no required fields, and all of them start null.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpCreateReq {
    public String beginTime;//开始健康管理时间
    public String cid;  //前4条为必填字段，不可缺少
    public String illness;
    public String illnessCondition;
    public String title;
}
