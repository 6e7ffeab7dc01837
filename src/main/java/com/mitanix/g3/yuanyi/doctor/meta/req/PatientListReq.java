/*
 * Adds did and type strings to the fields inherited from BaseReqForList.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import com.mitanix.g3.framework.net.BaseReqForList;

public class PatientListReq extends BaseReqForList {

    public String did;
    public String type; //私有 sy， “推广”tg

}
