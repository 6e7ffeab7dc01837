package com.mitanix.g3.yuanyires.meta.req;

/**
 * A dynamic to publish: text, label ids and photo urls, each list comma separated.
 */
public class PositingActivityReq {
    private String content;
    private String label;
    private String photos;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
