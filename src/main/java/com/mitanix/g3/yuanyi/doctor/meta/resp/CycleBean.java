package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * A code and title fixed at construction, plus a selected flag that starts false and is the only
 * part that can change.
 */
public class CycleBean {
    private String code;
    private String title;
    private boolean selected;

    public CycleBean(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
