/*
 * Carries a single activityId, settable through its setter, with no getter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class DelActivityRep {
    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
