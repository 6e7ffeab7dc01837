/*
 * Holds five private string parameters behind getters and setters, with no defaults or validation.
 * appType and step are strings, so their numeric codes are passed as text.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class StepUpdateReq {

    /**
     * casebookId : c7577d99-92c7-4e1e-8c92-8e99bee83ec8
     * appType : 1
     * treatId : 6d30c86a-cb54-419e-af2c-cbfda8e22c3c
     * step : 1
     * uid : 6d30c86a-cb54-419e-af2c-cbfda8e22c3c
     */

    private String casebookId; //病历id
    private String appType;
    private String treatId; //疗程id
    /**
     * Only the codes 1 and 2 are described. The setter accepts any string, including null.
     */
    private String step;//（备孕：1；怀孕：2；）
    private String uid;//用户id

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCasebookId() {
        return casebookId;
    }

    public void setCasebookId(String casebookId) {
        this.casebookId = casebookId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTreatId() {
        return treatId;
    }

    public void setTreatId(String treatId) {
        this.treatId = treatId;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
