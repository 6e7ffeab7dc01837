/*
 * Carries one id, exposed only through a setter, with no getter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class DeleteAlipayReq {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
