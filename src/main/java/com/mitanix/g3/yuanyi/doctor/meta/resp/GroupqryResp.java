package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 传uid 查询群(获得群列表) response
 */

public class GroupqryResp {


    public List<Grouplist> grouplist;

    public static class Grouplist implements Serializable {
        /**
         * groupid : (群id)
         * groupnum : 40 （人数）
         * groupname : (群名)
         */

        public String groupid;
        /**
         * groupnum is a member count held as a string, for example "40". Parse it before
         * comparing.
         */
        public String groupnum;
        public String groupname;
    }
}
