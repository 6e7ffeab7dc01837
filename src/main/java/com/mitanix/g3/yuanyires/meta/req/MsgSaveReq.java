package com.mitanix.g3.yuanyires.meta.req;

import java.util.List;

/**
 * Marks the user's notifications as read.
 */
public class MsgSaveReq {
    public String uid;
    public List<String> notifyIds;
}
