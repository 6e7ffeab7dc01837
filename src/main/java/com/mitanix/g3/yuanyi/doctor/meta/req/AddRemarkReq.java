package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Carries remark text for the record whose id is given.
 */
public class AddRemarkReq {


    /**
     * remark : 备注
     * id : 56672331-0fa8-4dcd-ab14-acb2ac5fd060
     */

    public String remark;
    public String id;

}
