package com.mitanix.g3.yuanyires.meta.req;

/**
 * The service type to list; empty lists every type.
 */
public class ServiceListReq {
    public String servType;
}
