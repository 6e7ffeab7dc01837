/*
 * Wraps the knowledge articles returned by a query. Each Knowlist entry carries its id, title,
 * content, counters, class, type, collection flag and doctor details, all kept as strings.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 知识查询(get) response
 */

public class KnowledgelistResp {


    public List<Knowlist> knowlist;

    /**
     * Knowlist is Serializable, so an entry can be passed in an Intent or Bundle extra. Counters
     * such as view_count and like_count are strings and must be parsed before any arithmetic.
     */
    public static class Knowlist implements Serializable {
        /**
         * creat_time : 2018-09-21
         * k_id :
         * title :
         * content : sd
         * view_count : 7
         * knowledge_class :
         * type : 4
         * flower : 0
         * is_collect : 1
         * like_count : 2
         * doctor_title : 主治医师
         * doctor_name :
         */

        public String creat_time;
        public String k_id;
        public String title;
        public String content;
        public String view_count;
        public String knowledge_class;
        public String type;
        public String flower;
        public String is_collect;
        public String like_count;
        public String doctor_title;
        public String doctor_name;

    }
}
