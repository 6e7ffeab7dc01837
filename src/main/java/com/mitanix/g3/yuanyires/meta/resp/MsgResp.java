package com.mitanix.g3.yuanyires.meta.resp;

/**
 * A notification; isRead "1" once read. The unread query sends the count in size.
 */
public class MsgResp {
    public String notifyId;
    public String isRead;
    private String title;
    private String content;
    public long size;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
