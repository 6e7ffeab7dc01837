package com.mitanix.g3.yuanyires.meta.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An assessment report: its name, page and date. Item type 1 under a report section.
 */
public class EvaReqortItemModel implements MultiItemEntity {
    private String reportName;
    private String reportUrl;
    private String createTime;

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
