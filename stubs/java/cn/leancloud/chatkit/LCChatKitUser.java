// Stand-in for ChatKit's LCChatKitUser (the IM service can't be had here): a chat profile (id, name, avatar, type, update time).
package cn.leancloud.chatkit;

public class LCChatKitUser {

    private final String userId;
    private final String name;
    private final String avatarUrl;
    private String type;
    private long updateTime;

    public LCChatKitUser(String userId, String name, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
