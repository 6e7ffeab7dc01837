/*
 * Request holding an article's title, content, status, label and picture URL, each set by a
 * setter. Only status also has a getter, so it is the one value a caller can read back before
 * sending.
 */
package com.mitanix.g3.yuanyires.meta.req;

/**
 * An article to publish: content is HTML; status "1" keeps it as a draft.
 */
public class PositingArticleReq {
    private String title;
    private String content;
    private String status;
    private String label;
    private String picUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
