package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * promote/add(post) : 新增 response
 */

public class PublishConsultingStampsResp {

    /**
     * shareUrl : http://share.example/share   分享的链接
     */

    public String shareUrl;
}
