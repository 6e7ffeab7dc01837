/*
 * Holds one group of departments from a reply, identified by code and labelled by parentName,
 * together with its DepartmentChildBean list. Only select has a setter, so the group's data stays
 * as read and only its marking changes.
 */
package com.mitanix.g3.yuanyires.model.doctor;

import java.util.List;

/**
 * A group of departments; select marks the group shown.
 */
public class DepartmentParentBean {
    private String code;
    private String parentName;
    /**
     * Each child keeps its own select flag, so the group and a department inside it are marked
     * separately.
     */
    private List<DepartmentChildBean> childFaculty;
    private boolean select;

    public String getCode() {
        return code;
    }

    public String getParentName() {
        return parentName;
    }

    public List<DepartmentChildBean> getChildFaculty() {
        return childFaculty;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
