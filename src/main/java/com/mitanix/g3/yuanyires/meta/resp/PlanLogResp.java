package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

/**
 * The treatment records of a planned course.
 */
public class PlanLogResp {
    public List<TreatListResp> data;
}
