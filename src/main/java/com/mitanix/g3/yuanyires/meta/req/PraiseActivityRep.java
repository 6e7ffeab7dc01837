/*
 * Request carrying one activity id, written through setActivityId.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class PraiseActivityRep {
    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
