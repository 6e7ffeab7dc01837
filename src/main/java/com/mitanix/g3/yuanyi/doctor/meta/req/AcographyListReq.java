/*
 * Holds five string parameters of a list request as private fields behind getter and setter pairs.
 * Nothing is validated or defaulted, so each field stays null until its setter is called.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AcographyListReq {
    private String casebookId;//病历id
    private String uid;
    /**
     * The field itself starts null, so a step of 1 must be set explicitly through setStep.
     */
    private String step;//默认1 2怀孕检查单
    private String categoryId;
    private String treatId;//疗程id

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

    public String getCasebookId() {
        return casebookId;
    }

    public void setCasebookId(String casebookId) {
        this.casebookId = casebookId;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
