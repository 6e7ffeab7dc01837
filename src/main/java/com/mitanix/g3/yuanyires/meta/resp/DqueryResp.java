/*
 * Response holding a list of DepInfo entries in its public deptlist field.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import com.mitanix.g3.yuanyires.meta.DepInfo;

import java.util.List;

public class DqueryResp {
    public List<DepInfo> deptlist;
}
