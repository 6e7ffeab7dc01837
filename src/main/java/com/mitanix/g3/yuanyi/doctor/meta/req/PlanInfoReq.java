/*
 * Holds four private string parameters behind getters and setters, none of them validated or
 * defaulted.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class PlanInfoReq {
    /**
     *  "casebookId": "c7577d99-92c7-4e1e-8c92-8e99bee83ec8",
     *    "sequences": "0",
     *    "treatId": "uuid",
     *    "uid": "6d30c86a-cb54-419e-af2c-cbfda8e22c3c"
     */
    private String casebookId;//	病历id
    /**
     * A string counter that the caller advances, so a third request would pass "2". It starts
     * null, so it must be set explicitly even for the first request.
     */
    private String sequences;//	第一次传入0，第二次传入1，以此类推
    private String treatId;//	疗程id
    private String uid;//	用户id

    public String getCasebookId() {
        return casebookId;
    }

    public void setCasebookId(String casebookId) {
        this.casebookId = casebookId;
    }

    public String getSequences() {
        return sequences;
    }

    public void setSequences(String sequences) {
        this.sequences = sequences;
    }

    public String getTreatId() {
        return treatId;
    }

    public void setTreatId(String treatId) {
        this.treatId = treatId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
