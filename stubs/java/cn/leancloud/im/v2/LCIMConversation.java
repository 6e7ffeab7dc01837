// Stand-in for LeanCloud IM's LCIMConversation (the IM service can't be had here): a conversation held in memory with its id, members, name, attributes and messages; messages not from its creator count as unread until read().
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LCIMConversation {

    private final String conversationId;
    private final String creator;
    private final List<String> members;
    private final String name;
    private final Map<String, Object> attributes;
    private final List<LCIMMessage> messages = new ArrayList<>();
    private long lastMessageAt;
    private int unreadMessagesCount;

    public LCIMConversation(String conversationId, String creator, List<String> members, String name, Map<String, Object> attributes) {
        this.conversationId = conversationId;
        this.creator = creator;
        this.members = new ArrayList<>(members);
        this.name = name;
        this.attributes = attributes == null ? new HashMap<String, Object>() : new HashMap<>(attributes);
        this.lastMessageAt = System.currentTimeMillis();
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }

    public String getName() {
        return name;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * The message is only appended to this in-memory list, and it counts as unread unless it comes
     * from the creator. LeanCloud's conversation sends it through its IM server and reports the
     * result to a callback.
     */
    public synchronized void sendMessage(LCIMMessage message) {
        message.conversationId = conversationId;
        messages.add(message);
        lastMessageAt = System.currentTimeMillis();
        if (creator == null || !creator.equals(message.getFrom())) {
            unreadMessagesCount++;
        }
    }

    public synchronized List<LCIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized LCIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized long getLastMessageAt() {
        return lastMessageAt;
    }

    public synchronized int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public synchronized void read() {
        unreadMessagesCount = 0;
    }
}
