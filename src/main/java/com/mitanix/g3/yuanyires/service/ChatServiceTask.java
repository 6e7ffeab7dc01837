/*
 * Wraps ChatService.getChatMember in one static call that yields the member list with
 * RetrofitUtil's schedulers already applied.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.yuanyires.meta.CommChatMember;

import io.reactivex.Observable;

import java.util.List;

public class ChatServiceTask {

    public static Observable<List<CommChatMember>> getChatMember(String uid) {
        // RespParseYY turns ResponseYY<List<CommChatMember>> into the list itself. applySchedulers
        // comes last so that it covers the whole chain.
        return RetrofitUtil.getInstance().build()
                .create(ChatService.class)
                .getChatMember(uid)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }
}
