package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * Carries a single id, exposed only through its getter.
 */
public class SaveBankCardResp {
    private String id;

    public String getId() {
        return id;
    }
}
