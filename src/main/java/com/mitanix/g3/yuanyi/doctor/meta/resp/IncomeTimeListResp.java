/*
 * Holds one period's income statement: income and expense totals, point counts, and time and month
 * text. Its fields are private, so other code can reach them only through the getters and setters
 * below.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 收入账单(get) response
 */

public class IncomeTimeListResp{

    /**
     * expend : 0     支出总额
     * income : 0     收入总额
     * time : 创建时间（指代月）
     */

    private String timeText;
    /**
     * income, expend, integralNumber and useNumber start as "0", so their getters return "0"
     * instead of null until a setter runs. timeText, time and month have no default and return
     * null until they are set. A setter that is given null replaces the "0" with null.
     */
    private String income = "0";
    private String expend = "0";
    private String time;
    private String integralNumber = "0";
    private String useNumber = "0";
    private String month;


    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIntegralNumber() {
        return integralNumber;
    }

    public void setIntegralNumber(String integralNumber) {
        this.integralNumber = integralNumber;
    }

    public String getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(String useNumber) {
        this.useNumber = useNumber;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }
}
