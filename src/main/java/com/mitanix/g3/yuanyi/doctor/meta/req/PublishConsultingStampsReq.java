/*
 * A single conversationNumber field that the constructor presets to the string "1".
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * 发放咨询费券请求实体
 */
public class PublishConsultingStampsReq {

    public String conversationNumber;
    public PublishConsultingStampsReq(){
        conversationNumber = "1";
    }

}
