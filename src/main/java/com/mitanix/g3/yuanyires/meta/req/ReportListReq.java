package com.mitanix.g3.yuanyires.meta.req;

/**
 * A page of a case book's assessment reports.
 */
public class ReportListReq {
    private String uid;
    private String casebookId;
    public int pageNo = 1;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCasebookId(String casebookId) {
        this.casebookId = casebookId;
    }
}
