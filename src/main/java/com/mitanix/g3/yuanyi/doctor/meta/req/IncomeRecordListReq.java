/*
 * Holds the list filter; createTime is the only scalar that can also be read back, while findTime
 * and month can only be set.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the income, expected income and points lists: a month or a time, and type codes.
 */
public class IncomeRecordListReq {
    private String createTime;
    private String findTime;
    private String month;
    /**
     * The three lists are created here and their getters return these live lists, so they are
     * never null and callers add codes to them directly.
     */
    private List<String> transactionType = new ArrayList<>();
    private List<String> transactionTypeList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFindTime(String findTime) {
        this.findTime = findTime;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<String> getTransactionType() {
        return transactionType;
    }

    public List<String> getTransactionTypeList() {
        return transactionTypeList;
    }

    public List<String> getTypeList() {
        return typeList;
    }
}
