package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 查询帖子(get) response
 */

public class ExqueryResp {
    public List<ExInfo> exlist;

    public static class ExInfo implements Serializable{
        /**
         * ex_id : (帖子id)
         * title : (标题)
         * answer_count : 0 (回答数量)
         * view_count : 0 （查看数）
         * title_id : (标题id)
         * did : (id)
         * avatar_url : (头像)
         * create_time : 2019-04-01 20:23  时间
         * academic_id :
         * content :
         * pic_url : ""
         * is_like : 0
         * name :
         */

        public String ex_id;
        public String title;
        public String answer_count;
        public String view_count;
        public String title_id;
        public String did;
        public String avatar_url;
        public String create_time;
        public String academic_id;
        public String content;
        /**
         * pic_url may be an empty string, as in the sample, so test for empty as well as null
         * before loading an image.
         */
        public String pic_url;
        public String is_like;
        public String name;
        /**
         * like_count is mapped even though the sample above does not list it.
         */
        public String like_count;

    }
}
