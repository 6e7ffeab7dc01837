package com.mitanix.g3.yuanyires.meta.resp;

/**
 * The doctor's wallet: balance and expected income in cents, points; isShowBill "1" shows the bill.
 */
public class WalletInfoResp {
    private String money;
    private String anticipatedMoney;
    private String integralNumber;
    private String isShowBill;

    public String getMoney() {
        return money;
    }

    public String getAnticipatedMoney() {
        return anticipatedMoney;
    }

    public String getIntegralNumber() {
        return integralNumber;
    }

    public String getIsShowBill() {
        return isShowBill;
    }
}
