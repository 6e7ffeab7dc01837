/*
 * Collects the withdrawal type, amount, holder name, account number and card type; only
 * accountUserName and accountNo can be read back, the others are set-only.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * A withdrawal: money in cents, to the account given.
 */
public class WithdrawReq {
    private String type;
    /**
     * A string, not a number, so the amount is sent in whatever text form the caller sets.
     */
    private String money;
    private String accountUserName;
    private String accountNo;
    private String cardType;

    public void setType(String type) {
        this.type = type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccountUserName() {
        return accountUserName;
    }

    public void setAccountUserName(String accountUserName) {
        this.accountUserName = accountUserName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
