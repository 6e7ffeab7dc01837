package com.mitanix.g3.yuanyi.doctor.meta.model;

/**
 * Report row under an EvaReqortSectionModel; the same report as the shared module's
 * EvaReqortItemModel, which EvaReportAdapter casts its rows to.
 */
public class EvaReqortItemModel extends com.mitanix.g3.yuanyires.meta.resp.EvaReqortItemModel {
}
