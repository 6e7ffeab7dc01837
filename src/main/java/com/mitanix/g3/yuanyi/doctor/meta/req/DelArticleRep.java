/*
 * Carries a single articleId, settable only, since no getter exists.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class DelArticleRep {
    private String articleId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
