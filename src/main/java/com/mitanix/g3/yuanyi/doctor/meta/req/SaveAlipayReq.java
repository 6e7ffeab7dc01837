package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Holds id, alipayNo and alipayName, each with a setter but no getter.
 */
public class SaveAlipayReq {
    private String id;
    private String alipayNo;
    private String alipayName;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }
}
