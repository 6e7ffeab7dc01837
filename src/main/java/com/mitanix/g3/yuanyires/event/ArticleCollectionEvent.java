/*
 * Carries the article whose collection state changed. The field is set once in the constructor and
 * has no setter.
 */
package com.mitanix.g3.yuanyires.event;

import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

/**
 * Posted when an article's collection state changes.
 */
public class ArticleCollectionEvent {
    private ArticleResp articleBean;

    public ArticleCollectionEvent(ArticleResp articleBean) {
        this.articleBean = articleBean;
    }

    public ArticleResp getArticleBean() {
        return articleBean;
    }
}
