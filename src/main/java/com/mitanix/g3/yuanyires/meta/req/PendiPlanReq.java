/*
 * Request naming user, service, service type, case book and treatNum, all as strings.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class PendiPlanReq {
    public String uid;
    public String servId;
    public String servType;
    public String casebookId;
    public String treatNum;
}
