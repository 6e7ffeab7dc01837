package com.mitanix.g3.framework.net;

/**
 * Paging of a list request: 1-based pageNo and pageSize.
 */
public class BaseReqForList {
    public int pageNo = 1;
    public int pageSize = 20;

    public void setLen(int len) {
        pageNo = len / pageSize + 1;
    }
}
