package com.mitanix.g3.yuanyires.meta;

/**
 * A member of a group conversation, as the chat profile cache takes it.
 */
public class CommChatMember {
    public String uid;
    public String name;
    public String avatarUrl;
    public String type;

    public String getChatName() {
        return name;
    }
}
