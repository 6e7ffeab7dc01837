/*
 * Wraps the list of income detail items for a queried time period.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;

import java.util.List;

/**
 * 根据时间段，查询收入明细列表(get) response
 */

public class RevenueListResp {
    public List<IncomeDetailitemBean> content;

}
