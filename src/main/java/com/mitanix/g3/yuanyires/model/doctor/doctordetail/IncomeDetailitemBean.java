/*
 * Serves as one row of a multi-type list adapter from BaseRecyclerViewAdapterHelper, which calls
 * getItemType to pick the row layout.
 */
package com.mitanix.g3.yuanyires.model.doctor.doctordetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An income or withdrawal entry, amount in cents. Item type 0 is an entry, -1 the empty-list row.
 */
public class IncomeDetailitemBean implements MultiItemEntity {
    private String amount;
    private String description;
    private String transactionType;
    private String time;
    private String timeText;
    /**
     * An int defaults to 0, so an entry parsed from a reply is an ordinary entry row unless
     * setItemType is called. The empty row must be given -1 explicitly.
     */
    private int itemType;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTime() {
        return time;
    }

    /**
     * time and timeText both have setters, so a formatted label can be written next to the raw
     * time.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
