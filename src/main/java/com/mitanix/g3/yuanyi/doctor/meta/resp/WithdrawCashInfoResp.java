/*
 * Read-only holder of account details: nothing in the class assigns its three private fields, so
 * each getter returns null until they are filled from outside.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * The default account for a withdrawal type.
 */
public class WithdrawCashInfoResp {
    private String accountUserName;
    private String accountNo;
    private String bankCardType;

    public String getAccountUserName() {
        return accountUserName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }
}
