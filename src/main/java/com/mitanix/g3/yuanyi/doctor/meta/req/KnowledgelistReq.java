package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * is_collect picks all items or only collected ones, sent as a string.
 */
public class KnowledgelistReq {
    public String class_id;//   知识栏目id   uuid
    public String did;//    医生did  String
    public String is_collect;//    所有知识，我的收藏  Bool
    public String title;//    标题   String
    public String type;
}
