/*
 * Each Hlist entry holds id, name, address and level strings and is Serializable on its own,
 * unlike the list wrapper.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The hospitals of a region.
 */
public class QryhospitalResp {
    public List<Hlist> hlist;

    public static class Hlist implements Serializable {
        public String h_id;
        public String h_name;
        public String h_address;
        public String h_level;
    }
}
