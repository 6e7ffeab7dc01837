package com.mitanix.g3.yuanyi.doctor.meta.req;

import com.mitanix.g3.framework.net.BaseReqForList;

/**
 * Paging comes from BaseReqForList; operatorType defaults to income.
 */
public class IntegralListReq extends BaseReqForList {
    /**
     * operatorType 积分操作类型（recharge-  充值(给用户增加积分)  consume- 消费   income-收入(给用户自己增加积分)    disburse- 支出(扣减积分)）
     */
    public String operatorType = "income";

}
