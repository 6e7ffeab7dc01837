package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentUpdateReq;

import java.io.Serializable;
import java.util.List;

/**
 * 查询（get） response
 */

public class TreatmentPlanqueryResp implements Serializable {

    /**
     * servId : (服务id)
     * casebookId : (产科Key)
     * uid :  (userId)
     * treatNum : 1 （疗程Num）
     * servType : 1; (服务类型)
     * data : [{"servId":"", "type":"sequencing", "duration":"","content":"yy","treatmentDetailed":"pp"},{"servId":"", "type":"stop", "duration":7,"content":"","treatmentDetailed":""}]
     */

    public String servId;
    public String casebookId;
    public String uid;
    public String treatNum;
    public String servType;
    /**
     * Entries reuse the request type TreatmentUpdateReq, so changing that class also changes what
     * this response parses.
     */
    public List<TreatmentUpdateReq> data;
}
