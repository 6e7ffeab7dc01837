package com.mitanix.g3.yuanyires.meta.req;

/**
 * A page of a case book's treatment records, optionally of one service, period and course.
 */
public class TreatListReq {
    public String uid;
    public String casebookId;
    public String treatNum;
    public String liaoCheng;
    public String servId;
    public int pageNo = 1;
    public int pageSize = 10;
}
