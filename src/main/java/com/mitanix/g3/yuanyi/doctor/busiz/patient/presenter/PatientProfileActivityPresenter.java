/*
 * Opens a chat between the signed-in doctor and a patient after checking whether the patient's
 * consultation session is paid and still in time. chat gets a conversation from queryConversation.
 * Its filter step opens self-chats and customer-service conversations directly. Otherwise it asks
 * PatientTask for the session state and then either opens the conversation or shows an expiry
 * dialog. The conversationId field is shared: flatMap writes it, map copies it into the response,
 * and the dialog's confirm handler reads it, so those steps must run in that order.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.im.v2.LCIMConversation;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.dialog.OnClickListenerImpl;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.service.PatientTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientItemSessionCreateReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientItemSessionGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientItemSessionCreateResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientItemSessionGetResp;
import com.mitanix.g3.yuanyires.dialog.ConfirmDialog;
import com.mitanix.g3.yuanyires.meta.CommChatMember;
import com.mitanix.g3.yuanyires.model.ChatModel;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.ChatServiceTask;

import io.reactivex.Observable;

public class PatientProfileActivityPresenter extends BasePresenter {

    public PatientProfileActivityPresenter(Object view) {
        super(view);
    }

    /**
     * Passes isSingle as false, so a missing conversation is created through ChatModel rather than
     * AVSDKUtil.
     */
    public Observable<PatientItemSessionGetResp> chat(Context context, final String uid, String casebookId, LCIMConversation conversation) {
        return chat(context, uid, casebookId, conversation, false);
    }

    /**
     * Conversation being opened by the latest chat call; each call overwrites it before the map
     * step and the dialog read it.
     */
    String conversationId ;

    public Observable<PatientItemSessionGetResp> chat(Context context, final String uid, String casebookId, LCIMConversation conversation, boolean isSingle) {

        return queryConversation(uid, conversation, isSingle)


                .filter(con -> {
                    // If the patient uid is the doctor's own id, a single chat opens and the item
                    // is dropped, so the returned Observable completes without emitting.
                    if (SessionYY.getDid().equals(uid)) {
                        LCIMConversationActivity.startSingle(context, uid, casebookId);
                        return false;
                    }

                    if (LCIMConversationUtils.isCustomService(con)) {
                        LCIMConversationActivity.start(context, con.getConversationId(), true);
                        return false;
                    }
                    return true;
                })

                .flatMap(con -> {
                    conversationId = con.getConversationId() ;
                    PatientItemSessionGetReq patientItemSessionGetReq = new PatientItemSessionGetReq();
                    // The doctor id is taken from the conversation, not from the current session.
                    patientItemSessionGetReq.did = ChatModel.getConversationDoctorId(con);
                    patientItemSessionGetReq.uid = uid;
                    patientItemSessionGetReq.conversationId = con.getConversationId();
                    BaseRequestYY<PatientItemSessionGetReq> data = new BaseRequestYY<>();
                    data.request = patientItemSessionGetReq;
                    return PatientTask.getSessionId(data);
                })
                .map(resp -> {
            // Replaces the server sessionId with the conversation id, so the later start call
            // opens the chat by that id.
            resp.sessionId = conversationId ;
            return resp ;})
                .doOnNext(rest -> {


                    // Unpaid, failed, empty-status or timed-out sessions all lead to the dialog.
                    // For example, status "SUCCESS_PAY" with outTime false falls through and
                    // starts the conversation.
                    if ("NO_PAY".equals(rest.status) || "FAIL_PAY".equals(rest.status) || rest.outTime || StringUtil.isEmpty(rest.status)) {
                        outTimeDialog(context, uid, casebookId);
                        return;
                    }

                    if ("SUCCESS_PAY".equals(rest.status) && rest.outTime) {
                        outTimeDialog(context, uid, casebookId);
                        return;
                    }

                    LCIMConversationActivity.start(context, rest.sessionId, uid, casebookId);


                });
    }

    /**
     * On confirm, registers a session for the current doctor under the stored conversationId, then
     * opens the chat. The context is cast to FragmentActivity to reach its support fragment
     * manager, so any other context fails at the cast.
     */
    private void outTimeDialog(Context context, String uid, String casebookId) {
        ConfirmDialog.getInstance(context, "当前咨询已经结束，如果继续聊天，24小时内对该患者免费")
                .setOnClickListener(new OnClickListenerImpl() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        String did = SessionYY.getDid();
                        createSessionId(did, uid, conversationId);
                        LCIMConversationActivity.start(context, conversationId, uid, casebookId);
                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), "ConfirmDialog");
    }

    /**
     * Sends the create request and ignores the response; errors get NetSubscriber's default
     * handling.
     */
    public void createSessionId(String did, String uid, String sessionId) {

        PatientItemSessionCreateReq patientItemSessionCreateReq = new PatientItemSessionCreateReq();
        patientItemSessionCreateReq.did = did;
        patientItemSessionCreateReq.uid = uid;
        patientItemSessionCreateReq.sessionId = sessionId;

        PatientTask.createSessionId(patientItemSessionCreateReq)
                .subscribe(new NetSubscriber<PatientItemSessionCreateResp>() {
                    @Override
                    public void onNext(PatientItemSessionCreateResp patientItemSessionCreateResp) {

                    }
                });

    }


    /**
     * A given conversation is reused. If it has more than two members, each of the patient's chat
     * members is first cached in LCIMProfileCache with its name, avatar, type and the current
     * time. With no conversation, one is created. With isSingle the id passed is the uid plus
     * "_patient" (for uid "u1", "u1_patient"); otherwise ChatModel creates it from the uid.
     */
    private Observable<LCIMConversation> queryConversation(String uid,
                                                           LCIMConversation conversation, boolean isSingle) {
        if (null != conversation) {
            if (conversation.getMembers().size() > 2) {
                return ChatServiceTask
                        .getChatMember(uid)
                        .flatMap(chatMembers -> {
                            for (CommChatMember chatMember : chatMembers) {
                                LCChatKitUser lcChatKitUser = new LCChatKitUser(chatMember.uid, chatMember.getChatName(), chatMember.avatarUrl);
                                lcChatKitUser.setUpdateTime(System.currentTimeMillis());
                                lcChatKitUser.setType(chatMember.type);
                                LCIMProfileCache.getInstance().cacheUser(lcChatKitUser);
                            }
                            return Observable.just(conversation);
                        });
            } else {
                return Observable.just(conversation);
            }
        } else {
            if (isSingle) {
                return AVSDKUtil.createConversation(uid + "_patient");
            } else {
                return ChatModel.createConversation(uid);
            }
        }

    }

}
