package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.CommChatMember;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Chat endpoints of the shared module.
 */
public interface ChatService {

    /**
     * The members of the user's group conversation, with their chat profiles.
     */
    @GET("v2/chat/member/list")
    Observable<ResponseYY<List<CommChatMember>>> getChatMember(@Query("uid") String uid);
}
