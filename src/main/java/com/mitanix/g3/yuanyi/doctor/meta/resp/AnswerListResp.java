package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 问答列表（已问列表 分页）(get) response
 */

public class AnswerListResp {

    /**
     * Each entry is a separate nested Questionlist type, distinct from the one in QuestionListResp
     * with the same name.
     */
    public List<Questionlist> questionlist;

    public static class Questionlist implements Serializable {
        /**
         * create_time : 2019-04-03 10:39 (创建时间)
         * like_count : 2	(点赞数)
         * q_id : (问题id)
         * status : 3	(状态)
         * uid : (用户id)
         * a_content : (答案)
         * q_content : (问题)
         * class_id : (分类id)
         */

        public String create_time;
        public String like_count;
        public String q_id;
        public String status;
        public String uid;
        public String a_content;
        public String q_content;
        public String class_id;
        /**
         * view_count is mapped even though the field notes above do not list it.
         */
        public String view_count;
    }
}
