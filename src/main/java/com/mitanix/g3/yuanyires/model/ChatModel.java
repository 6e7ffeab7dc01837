package com.mitanix.g3.yuanyires.model;

import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.im.v2.LCIMConversation;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Conversations of the logged-in doctor: with a patient (which records the doctor it belongs to)
 * and with the platform's customer service. Creating one that exists gives the existing one.
 */
public class ChatModel {
    private static final String ATTR_DOCTOR_ID = "doctorId";
    private static final String CUSTOM_SERVICE_ID = "custom_service";

    public static Observable<LCIMConversation> createConversation(String uid) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(ATTR_DOCTOR_ID, SessionYY.getDid());
        return AVSDKUtil.createConversation(Collections.singletonList(uid), null, attributes);
    }

    public static Observable<LCIMConversation> createCustomConversation() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(LCIMConversationUtils.ATTR_CUSTOM_SERVICE, true);
        return AVSDKUtil.createConversation(Collections.singletonList(CUSTOM_SERVICE_ID), "客服", attributes);
    }

    /**
     * The doctor a conversation belongs to; the logged-in doctor when it records none (or is null).
     */
    public static String getConversationDoctorId(LCIMConversation conversation) {
        if (conversation != null && conversation.getAttribute(ATTR_DOCTOR_ID) != null) {
            return String.valueOf(conversation.getAttribute(ATTR_DOCTOR_ID));
        }
        return SessionYY.getDid();
    }
}
