/*
 * Holds the single status string returned by the session-create request.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

public class PatientItemSessionCreateResp {


    /**
     * status : 0
     */

    public String status;
}
