package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * operate is "a" or "d"; left empty, nothing changes.
 */
public class PatientEditReq {
    public String did;
    public String uid;
    public String operate;//        操作(a 成为患者/d 取消患者/空 则全部不操作)
}
