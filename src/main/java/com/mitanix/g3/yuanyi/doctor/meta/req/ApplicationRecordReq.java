package com.mitanix.g3.yuanyi.doctor.meta.req;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal applications of a month ("yyyy-MM"), filtered by the status codes in type.
 */
public class ApplicationRecordReq {
    private String month;
    private List<String> type = new ArrayList<>();

    public void setMonth(String month) {
        this.month = month;
    }

    public List<String> getType() {
        return type;
    }
}
