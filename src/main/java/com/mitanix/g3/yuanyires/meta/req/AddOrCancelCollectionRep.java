package com.mitanix.g3.yuanyires.meta.req;

/**
 * Collects the article, or with type "2" drops it from the collection.
 */
public class AddOrCancelCollectionRep {
    private String articleId;
    private String type;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
