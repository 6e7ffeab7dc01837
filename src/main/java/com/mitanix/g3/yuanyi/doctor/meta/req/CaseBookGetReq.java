/*
 * Two public string fields, cid and uid, set directly by callers with no defaults.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class CaseBookGetReq {
    /**
     * cid : 3331fa26-41c4-4cec-a4ac-b0431b8a3d8f
     * uid : a1468b4e-62bf-46c5-a7b5-25c63540b0cf
     */

    public String cid;
    public String uid;
}
