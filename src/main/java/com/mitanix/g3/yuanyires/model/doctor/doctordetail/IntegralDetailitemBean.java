/*
 * Supplies one row of a multi-type list adapter from BaseRecyclerViewAdapterHelper. getItemType
 * chooses the layout, and the amount, description and type are read-only.
 */
package com.mitanix.g3.yuanyires.model.doctor.doctordetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A points entry. Item type 0 is an entry, -1 the empty-list row.
 */
public class IntegralDetailitemBean implements MultiItemEntity {
    private String createTime;
    private String createTimeText;
    private String description;
    /**
     * Kept as the String from the reply. A sign or number check needs parsing first.
     */
    private String integralNumber;
    private String type;
    /**
     * Defaults to 0, so entries from a reply are entry rows. The empty-list placeholder needs
     * setItemType(-1).
     */
    private int itemType;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Paired with createTimeText so a readable label can sit beside the raw time.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeText() {
        return createTimeText;
    }

    public void setCreateTimeText(String createTimeText) {
        this.createTimeText = createTimeText;
    }

    public String getDescription() {
        return description;
    }

    public String getIntegralNumber() {
        return integralNumber;
    }

    public String getType() {
        return type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
