package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * Contains nothing; instances carry no data.
 */
public class ReportCategoryResp {
}
