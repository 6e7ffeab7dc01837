/*
 * Request carrying one ticket id, written through setTicketId.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class UseExperienceTicketReq {
    private String ticketId;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
