/*
 * Holds one private integralNumber string behind a getter and setter. The amount is text, so no
 * numeric check happens here.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class IntegralChangeWalletReq {
    /**
     * integralNumber	否	string	转为钱包的积分数量
     */
    private String integralNumber;

    public String getIntegralNumber() {
        return integralNumber;
    }

    public void setIntegralNumber(String integralNumber) {
        this.integralNumber = integralNumber;
    }
}
