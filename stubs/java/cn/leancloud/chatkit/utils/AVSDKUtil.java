// Stand-in for the app's ChatKit helper AVSDKUtil (the IM service can't be had here): the open chat client, profiles saved to LCIMProfileCache, and conversations held in memory, one per member set, found again by id.
package cn.leancloud.chatkit.utils;

import android.text.TextUtils;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.LCIMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

public class AVSDKUtil {

    private static final Map<String, LCIMConversation> CONVERSATIONS = new LinkedHashMap<>();
    private static String clientId;

    public static synchronized void openChat(String clientId) {
        AVSDKUtil.clientId = clientId;
    }

    public static synchronized String getClientId() {
        return clientId;
    }

    public static void saveProfile(String uid, String name, String nickname, String avatarUrl) {
        LCChatKitUser user = new LCChatKitUser(uid, TextUtils.isEmpty(nickname) ? name : nickname, avatarUrl);
        user.setUpdateTime(System.currentTimeMillis());
        LCIMProfileCache.getInstance().cacheUser(user);
    }

    public static Observable<LCIMConversation> createConversation(String memberId) {
        return createConversation(Collections.singletonList(memberId), null, null);
    }

    public static Observable<LCIMConversation> createConversation(List<String> members, String name, Map<String, Object> attributes) {
        return Observable.fromCallable(() -> create(members, name, attributes));
    }

    private static synchronized LCIMConversation create(List<String> members, String name, Map<String, Object> attributes) {
        if (clientId == null) {
            throw new IllegalStateException("chat client not opened");
        }
        List<String> all = new ArrayList<>();
        all.add(clientId);
        for (String member : members) {
            if (!all.contains(member)) {
                all.add(member);
            }
        }
        for (LCIMConversation conversation : CONVERSATIONS.values()) {
            if (new HashSet<>(conversation.getMembers()).equals(new HashSet<>(all))) {
                return conversation;
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        LCIMConversation conversation = new LCIMConversation(id, clientId, all, name, attributes);
        CONVERSATIONS.put(id, conversation);
        return conversation;
    }

    public static synchronized LCIMConversation getConversation(String conversationId) {
        return CONVERSATIONS.get(conversationId);
    }

    public static synchronized List<LCIMConversation> getConversations() {
        List<LCIMConversation> list = new ArrayList<>();
        for (LCIMConversation conversation : CONVERSATIONS.values()) {
            if (conversation.getMembers().contains(clientId)) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessageAt(), a.getLastMessageAt()));
        return list;
    }
}
