/*
 * A withdrawal application row whose fields are read-only except timeText, which has a setter so a
 * display label can be filled in after loading.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A withdrawal application; type is its status: "1" under review, "2" done, "3" refused.
 */
public class ApplicationRecordResp implements MultiItemEntity {
    private String money;
    private String note;
    private String time;
    private String timeText;
    private String type;

    public String getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so any other row type in a shared multi-type list must
        // come from another class.
        return 0;
    }
}
