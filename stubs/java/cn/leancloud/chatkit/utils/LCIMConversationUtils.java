// Stand-in for ChatKit's LCIMConversationUtils (the IM service can't be had here): a customer-service conversation is one created with the attribute ATTR_CUSTOM_SERVICE = true.
package cn.leancloud.chatkit.utils;

import cn.leancloud.im.v2.LCIMConversation;

public class LCIMConversationUtils {

    public static final String ATTR_CUSTOM_SERVICE = "customService";

    public static boolean isCustomService(LCIMConversation conversation) {
        return Boolean.TRUE.equals(conversation.getAttribute(ATTR_CUSTOM_SERVICE));
    }
}
