package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 问答列表（未问列表）(get) response
 */

public class QuestionListResp {

    public List<Questionlist> questionlist;

    /**
     * This class shares the name Questionlist with AnswerListResp.Questionlist but has different
     * fields, so watch imports.
     */
    public static class Questionlist implements Serializable {
        /**
         * answer_count : 3 (回答统计)
         * create_time : 2018-08-08	(创建时间)
         * q_id : (问题id)
         * status : 已回答	(状态)
         * uid : (uid)
         * content : (内容)
         * view_count : 23　（查看统计）
         * class_id : (分类id)
         */

        public String answer_count;
        public String create_time;
        public String q_id;
        /**
         * status holds display text in the sample, unlike the numeric status in AnswerListResp.
         */
        public String status;
        public String uid;
        public String content;
        public String view_count;
        public String class_id;
    }
}
