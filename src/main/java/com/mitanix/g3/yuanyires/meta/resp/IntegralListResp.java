/*
 * Response wrapping a list of IntegralDetailitemBean entries, read through getData; the list is
 * null until filled.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import java.util.List;

public class IntegralListResp {
    private List<IntegralDetailitemBean> data;

    public List<IntegralDetailitemBean> getData() {
        return data;
    }
}
