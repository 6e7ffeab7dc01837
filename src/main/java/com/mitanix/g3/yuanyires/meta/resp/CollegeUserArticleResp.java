/*
 * Response holding a list of articles, each exposing id, title and creation time through getters
 * only.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

/**
 * The college articles of a category.
 */
public class CollegeUserArticleResp {
    private List<Article> data;

    public List<Article> getData() {
        return data;
    }

    /**
     * One article entry; its private fields have getters but no setters.
     */
    public static class Article {
        private String contentId;
        private String title;
        private String createTime;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
