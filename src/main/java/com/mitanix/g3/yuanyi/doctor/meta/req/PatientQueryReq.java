/*
 * A single public did string field, null until the caller assigns it.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class PatientQueryReq {
    public String did;
}
