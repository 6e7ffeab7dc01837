/*
 * Two public string fields, casebookId and uid, both null until assigned.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AcographyqueryReq {
    /**
     * casebookId : c7577d99-92c7-4e1e-8c92-8e99bee83ec8
     * uid : 6d30c86a-cb54-419e-af2c-cbfda8e22c3c
     */

    public String casebookId;
    public String uid;
}
