/*
 * Request naming one article by the id passed to setArticleId.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class QueryArticleDetailReq {
    private String articleId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
