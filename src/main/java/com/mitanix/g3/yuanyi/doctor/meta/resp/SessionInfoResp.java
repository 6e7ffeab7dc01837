package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;

public class SessionInfoResp implements Serializable {

    /**
     * id :
     * cid :
     * uid :
     * did :
     * status : 1
     * userFaceUrl :
     * userName :
     * userRelation : mom
     * doctorFaceUrl :
     * doctorName :
     * doctorChatkitUserId :
     * userChatkitUserId :
     * isCustomerService : false
     **/

    public String id;
    public String cid;
    public String uid;
    public String did;
    public String userFaceUrl;
    public String userName;
    public String userRelation;
    /**
     * status is a string (sample "1") and is compared as text.
     */
    public String status;
    public String doctorFaceUrl;
    public String doctorName;
    public String doctorChatkitUserId;
    public String userChatkitUserId;
    /**
     * isCustomerService is a string here (sample false), while PatientItemSessionGetResp holds it
     * as a boolean.
     */
    public String isCustomerService;

}
