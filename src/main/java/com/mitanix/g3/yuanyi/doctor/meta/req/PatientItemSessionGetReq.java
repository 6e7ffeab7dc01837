package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * 获取和患者的咨询记录会话信息
 */
public class PatientItemSessionGetReq {
    public String did;  //医生端 did
    public String conversationId;//  会话id
    public String uid;
    public String cid;//  病历id  uuid
    /**
     * appType defaults to 1, matching PatientItemSessionCreateReq.
     */
    public int appType = 1;
}
