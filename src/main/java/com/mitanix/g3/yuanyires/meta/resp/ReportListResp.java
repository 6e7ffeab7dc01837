/*
 * Response holding a list of EvaReqortItemModel report entries in data.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

public class ReportListResp {
    public List<EvaReqortItemModel> data;
}
