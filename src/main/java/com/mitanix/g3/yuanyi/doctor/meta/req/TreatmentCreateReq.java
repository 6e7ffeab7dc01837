package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * servId and servType are strings even though the sample shows numbers.
 */
public class TreatmentCreateReq {

    /**
     * servId : 1
     * servType : 1
     * casebookId : 51395e38-7e87-47c2-b6ad-d2a135f11cab
     * uid : 86fa655b-eb50-4493-89d3-798610e0294b
     */

    public String servId;//服务id
    public String servType;//服务类型，如在线问诊、中医。
    public String casebookId;//病历id
    public String uid;//用户id
}
