package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 分娩新增(post) response
 */

public class CaseBookCommitResp {

    /**
     * id : 13
     */

    public String id = "";
}
