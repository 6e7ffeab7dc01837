package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Online status of the doctor: "2" is online.
 */
public class LineStatusReq {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
