package com.mitanix.g3.yuanyires.meta.req;

/**
 * The treatment log of a course (liaoCheng) in a period (treatNum) of a service.
 */
public class PlanLogReq {
    public String uid;
    public String casebookId;
    public String servId;
    public String servType;
    public String treatNum;
    public String liaoCheng;
}
