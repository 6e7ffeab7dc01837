package com.mitanix.g3.framework.net;

import com.google.gson.Gson;
import com.mitanix.g3.busiz.util.Md5Util;

/**
 * The request envelope: the payload in request, list paging as len (offset of the first item),
 * page (0-based page) and count (page size).
 */
public class BaseRequestYY<T> {
    public T request;
    public int len;
    public int page;
    public int count = 20;
    public String appType;
    public String timestamp;
    public String sign;

    public void setLen(int len) {
        this.len = len;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void sign() {
        timestamp = String.valueOf(System.currentTimeMillis());
        sign = Md5Util.md5(new Gson().toJson(request) + timestamp);
    }
}
