package com.mitanix.g3.yuanyires.meta.resp;

import java.util.ArrayList;

/**
 * A visiting schedule to add, change or delete: where, on which days (cycle) and at which times.
 * The fields are those of VisitingFormResp; the display texts stay unset, so the JSON is the same.
 */
public class VisitingFormReq extends VisitingFormResp {

    public VisitingFormReq() {
        setTimeList(new ArrayList<VisiteTime>());
    }
}
