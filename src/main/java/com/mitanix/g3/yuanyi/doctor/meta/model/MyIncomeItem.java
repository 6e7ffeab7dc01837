package com.mitanix.g3.yuanyi.doctor.meta.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the income screen: type 1 is an entry with icon, title and text, type 2 a gap.
 */
public class MyIncomeItem implements MultiItemEntity {
    private int iconResId;
    private int titleResId;
    private String text;
    private int itemType = 1;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
