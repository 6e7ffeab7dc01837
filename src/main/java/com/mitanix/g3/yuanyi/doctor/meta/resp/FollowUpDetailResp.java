package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 跟踪方案查询(get) response
 */

public class FollowUpDetailResp {


    /**
     * time : 2018-09-21 (日期)
     * illness : 产后
     * illnessCondition : 产后
     * title : 标题内容 (标题)
     * planId : 7   (id)
     * planList : [{"content":"健康咨询","day":"1","type":"item","itemId":"1","itemStatus":"open","isOpened":false}]
     */

    public String time;
    public String illness;
    public String illnessCondition;
    public String title;
    public String planId;
    public List<PlanList> planList;

    public static class PlanList implements Serializable {
        /**
         * content : 健康咨询 （内容）
         * day : 1 （天数）
         * type : item (类型)
         * itemId : 1 (id)
         * itemStatus : open （开关）
         * isOpened : false (true 开 false 关)
         */

        public String content;
        /**
         * day is a string (for example "1"), so parse it before any date arithmetic.
         */
        public String day;
        public String type;
        public String itemId;
        /**
         * itemStatus ("open") and isOpened both describe the switch, so keep them consistent when
         * changing either.
         */
        public String itemStatus;
        /**
         * This is the only non-string field, and it reads false when the response omits it.
         */
        public boolean isOpened;
    }
}
