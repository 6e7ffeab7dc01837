package com.mitanix.g3.yuanyires.meta.resp;

import java.io.Serializable;

/**
 * A treatment service for a patient's case book, with the period and course being planned.
 */
public class TreatServiceModel implements Serializable {
    public String uid;
    public String cid;
    public String servId;
    public String servType;
    public String servName;
    public String treatNum;
    public String liaoCheng;

    public static TreatServiceModel fromService(String uid, String cid, ServiceListResp.ServsBean service) {
        TreatServiceModel model = new TreatServiceModel();
        model.uid = uid;
        model.cid = cid;
        model.servId = service.servId;
        model.servType = service.servType;
        model.servName = service.servName;
        return model;
    }
}
