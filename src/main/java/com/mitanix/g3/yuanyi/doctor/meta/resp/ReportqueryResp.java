package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 产科检验指标查询 response
 */

public class ReportqueryResp {

    /**
     * createTime : 2018-09-21
     * name :
     * reportUrl :
     * reportName :
     */

    public String createTime;
    public String name;
    /**
     * reportUrl may be empty, as in the sample, so check it before loading.
     */
    public String reportUrl;
    public String reportName;
}
