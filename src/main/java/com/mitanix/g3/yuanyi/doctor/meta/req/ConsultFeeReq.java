package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * money holds several amounts in one string in ascending order, e.g. [10,20].
 */
public class ConsultFeeReq {
    public String acceptUser;//指定受让人（非选填）券只有指定的受让人可以使用
    public String money;//消费券面额 允许成功创建升序多张    如[10,20]
    public String promoteRate;//推广费比例      如 80%
    public String ticketStatus;//发放的消费券状态       该阶段请选择“待激活”
}
