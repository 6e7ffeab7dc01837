package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * 获取和患者的咨询记录会话信息
 */
public class PatientItemSessionCreateReq {
    public String did;  //医生端 did
    public String uid;  //患者端 uid
    public String cid;//  病历id  uuid
    public String sessionId;//    会话id  uuid
    /**
     * appType defaults to 1; the ids start null.
     */
    public int appType = 1;
}
