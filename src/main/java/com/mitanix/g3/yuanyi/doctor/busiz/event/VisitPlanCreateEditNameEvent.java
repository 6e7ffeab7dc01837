/*
 * Event holding a name string for a follow-up plan's personal settings.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.event;

// 随访计划的个性设置
public class VisitPlanCreateEditNameEvent {

    public String name;

}
