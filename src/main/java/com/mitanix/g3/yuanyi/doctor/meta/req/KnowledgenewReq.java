package com.mitanix.g3.yuanyi.doctor.meta.req;

public class KnowledgenewReq {
    public String content;//  内容  String
    public String did;//   医生did  uuid
    public String knowledge_class;//    知识栏目id  uuid
    public String title;//    标题  String
    public String type;//   并发类型  number    1-单次    2-每天   3-每半个月    4-每个月    5-工作日
}
