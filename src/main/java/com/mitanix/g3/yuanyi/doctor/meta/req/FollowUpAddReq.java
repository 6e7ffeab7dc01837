/*
 * Groups follow-up entries under one planId, each entry with a day, content, itemId and type. The
 * list stays null until it is assigned.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import java.util.List;

public class FollowUpAddReq {
    public String planId;
    public List<FollowUpList> followUpList;

    public static class FollowUpList {
        public String day;
        public String followUpContent;
        public String itemId; //视后台数据而定，及目前用处
        public String type;
    }
}
