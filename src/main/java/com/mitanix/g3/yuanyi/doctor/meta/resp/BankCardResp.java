package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * A saved bank card: id, holder name, number, type code with its display name, and an icon; no
 * setter or constructor sets them, so they are only read.
 */
public class BankCardResp {
    private String id;
    private String name;
    private String bankCardNo;
    private String bankCardType;
    private String bankCardTypeName;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCardTypeName() {
        return bankCardTypeName;
    }

    public String getIcon() {
        return icon;
    }
}
