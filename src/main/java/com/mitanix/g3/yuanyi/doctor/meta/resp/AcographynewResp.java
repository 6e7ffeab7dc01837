package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 声音图提交(post) response
 */

public class AcographynewResp {

    /**
     * id : 13 (声音图id)
     */
    public String id;
}
