package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Holds id plus the card holder name, card number and card type; the last three can be read back,
 * while id can only be set.
 */
public class SaveBankCardReq {
    private String id;
    private String name;
    private String bankCardNo;
    private String bankCardType;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }
}
