/*
 * Holds a patient consultation's chat and session identities, user display details and state
 * flags.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 咨询项目状态检查(get) response
 */

public class PatientItemSessionGetResp implements Serializable {
    public String uid;
    public String cid;
    public String doctorChatkitUserId;
    public String userFaceUrl;
    public String userChatkitUserId;
    public String userName;
    public String userRelation;
    public String sessionId;
    /**
     * The JSON key payStatus fills this field through Gson, so code reads it as status although
     * the wire name differs.
     */
    @SerializedName("payStatus")
    public String status;

    public boolean isCustomerService = false;
    public boolean outTime;


}
