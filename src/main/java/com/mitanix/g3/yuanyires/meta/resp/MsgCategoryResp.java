package com.mitanix.g3.yuanyires.meta.resp;

/**
 * A message category with its latest message; status "1" when it has unread messages.
 */
public class MsgCategoryResp {
    private String icon;
    private String status;
    private String categoryName;
    private String content;
    private String createTime;

    public String getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
