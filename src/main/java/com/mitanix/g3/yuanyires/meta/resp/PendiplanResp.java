package com.mitanix.g3.yuanyires.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The consolidation plan of a treatment period (treatNum): one PlanDetail per course.
 */
public class PendiplanResp implements Serializable {
    public String treatNum;
    public List<PlanDetail> data;

    /**
     * A course of the plan: its recipes, the planned date and, once done, result "FINISHED".
     */
    public static class PlanDetail implements Serializable {
        public String liaoCheng;
        public String planDate;
        public String result;
        public List<TreatItemQueryResp> recipe;
    }
}
