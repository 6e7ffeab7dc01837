/*
 * Five public string fields that select a plan by planId and carry its new values. None is
 * defaulted.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class FollowUpModifyReq {
    public String beginTime;                //开始时间
    public String planId;                   //修改哪一个方案的id
    public String title;
    public String illness;
    public String illnessCondition;
}
