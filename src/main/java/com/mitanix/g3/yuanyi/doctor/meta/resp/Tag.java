package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * A selectable label: an id and title with a selected flag, all freely settable, the flag starting
 * false.
 */
public class Tag {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
