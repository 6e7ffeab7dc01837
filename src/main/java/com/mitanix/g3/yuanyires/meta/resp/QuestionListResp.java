/*
 * Response wrapping a list of questions, each an id and content string read through getters; the
 * list stays null until filled.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

/**
 * Questions asked in the college.
 */
public class QuestionListResp {
    private List<Question> data;

    public List<Question> getData() {
        return data;
    }

    public static class Question {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
