/*
 * Adds one public uid string to the fields inherited from BaseReqForList.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import com.mitanix.g3.framework.net.BaseReqForList;

public class SpreadPatientListReq extends BaseReqForList {
    public String uid;
}
