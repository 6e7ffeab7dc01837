package com.mitanix.g3.yuanyi.doctor.util;

import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.im.v2.LCIMConversation;

/**
 * Counts of the doctor's chat messages.
 */
public class MsgUtils {

    /**
     * The unread messages over all the doctor's conversations.
     */
    public static int unReadCount() {
        int count = 0;
        for (LCIMConversation conversation : AVSDKUtil.getConversations()) {
            count += conversation.getUnreadMessagesCount();
        }
        return count;
    }
}
