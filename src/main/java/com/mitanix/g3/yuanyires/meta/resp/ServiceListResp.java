/*
 * Response holding service entries, each with an id, type and name as public strings.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

/**
 * A group of treatment services.
 */
public class ServiceListResp {
    public List<ServsBean> servs;

    public static class ServsBean {
        public String servId;
        public String servType;
        public String servName;
    }
}
