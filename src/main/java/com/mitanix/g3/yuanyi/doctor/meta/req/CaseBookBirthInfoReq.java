package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Carries birthNum for case book cid of user uid.
 */
public class CaseBookBirthInfoReq {

    /**
     * birthNum : jfnsuje
     * cid : jfhsjruej
     * uid : jfuwuz
     */

    public String birthNum;
    public String cid;
    public String uid;
}
