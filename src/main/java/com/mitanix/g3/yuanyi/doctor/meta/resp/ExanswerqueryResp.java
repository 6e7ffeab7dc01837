package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 查询学名回答(get) response
 */

public class ExanswerqueryResp {

    public List<AnsInfo> anslist;

    /**
     * Serializable. All fields are plain strings, so they serialize without extra work.
     */
    public static class AnsInfo implements Serializable{
        /**
         * title_id : (标题id)
         * did : (回答者)
         * avatar_url : (回答者头像)
         * like_count : 1
         * ans_ex_id :
         * create_time : 2019-04-02 22:30 （回答时间）
         * academic_id :
         * content :
         * is_like : 1
         * name :
         */

        public String title_id;
        public String did;
        public String avatar_url;
        public String like_count;
        public String ans_ex_id;
        public String create_time;
        public String academic_id;
        public String content;
        /**
         * is_like is a string (sample "1"). Compare it as text rather than treating it as a
         * boolean.
         */
        public String is_like;
        public String name;
    }
}
