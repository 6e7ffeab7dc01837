/*
 * Four private string parameters behind getter and setter pairs. They are the same set as the
 * acography list request without treatId.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ReportListReq {
    private String uid;
    private String casebookId;//病历id
    private String step;//默认1 2怀孕检查单
    /**
     * The field starts null, so a category of 1 must be set explicitly through setCategoryId.
     */
    private String categoryId;//默认1 进入页面应该显示出所有疾病内容，则应传入ID为1的categoryId,而后更改都要重新请求第一个categoryId，为1的检查单目录进入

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
