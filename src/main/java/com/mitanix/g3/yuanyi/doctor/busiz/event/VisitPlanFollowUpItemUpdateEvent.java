/*
 * Event that identifies an updated follow-up item by its itemId.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.event;

// 随访计划中的随访项目更新
public class VisitPlanFollowUpItemUpdateEvent {

    public String itemId;

}
