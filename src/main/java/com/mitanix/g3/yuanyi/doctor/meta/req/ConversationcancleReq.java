package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Carries the same three ids as ConversationReq, for cancelling.
 */
public class ConversationcancleReq {
    public String conversationId;//  会话id    uuid  （不为空）
    public String did;//  医生id    uuid  （不为空）
    public String uid;//  患者id    uuid  （不为空）
}
