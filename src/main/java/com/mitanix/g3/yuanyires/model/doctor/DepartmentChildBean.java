package com.mitanix.g3.yuanyires.model.doctor;

/**
 * A department within a DepartmentParentBean; select marks the picked one.
 */
public class DepartmentChildBean {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
