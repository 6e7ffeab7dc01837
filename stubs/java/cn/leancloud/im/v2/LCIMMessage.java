// Stand-in for LeanCloud IM's LCIMMessage (the IM service can't be had here): a text message with its sender and, once sent, its conversation.
package cn.leancloud.im.v2;

public class LCIMMessage {

    private final String from;
    private final String content;
    String conversationId;

    public LCIMMessage(String from, String content) {
        this.from = from;
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }
}
