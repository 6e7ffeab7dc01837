/*
 * Chat activity fed by three start helpers, which put the conversation id, the patient uid and
 * casebook id, or a customer-service flag into the intent. onCreate builds the list, registers
 * with EventBus and then binds a conversation, either looked up by id or created for uid +
 * "_patient". bind sets the title, marks the conversation read and renders its messages. Sending
 * re-renders the whole list. EventBus events from ChatDialog, matched by conversation id, open
 * patient screens with the uid and casebookId held in fields. casebookId may be filled later by
 * queryOwnCasebook.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.EvaReportActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.HistoryActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PublishConsultingStampsAty;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.dialog.ChatDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity.ServiceListActivity;
import com.mitanix.g3.yuanyi.doctor.meta.req.QueryRelationReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyires.meta.resp.ProgrammeStatusResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The chat screen: the messages of a conversation and the input to send one. With a patient, the
 * "more" button opens ChatDialog, whose actions open the patient's reports, training records,
 * treatment services or the consultation coupons.
 */
public class LCIMConversationActivity extends BaseToolBarActivity {
    /**
     * Intent extra keys; they are shared only by the start helpers and onCreate.
     */
    private static final String CONVERSATION_ID = "conversation_id";
    private static final String UID = "uid";
    private static final String CASEBOOK_ID = "casebook_id";
    private static final String CUSTOM_SERVICE = "custom_service";

    /**
     * Null until bind succeeds; send, the "more" button and bottom-bar events all do nothing until
     * then.
     */
    private LCIMConversation conversation;
    private String uid;
    private String casebookId;
    private EditText inputEt;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<LCIMMessage, BaseViewHolder> adapter;

    /**
     * The single chat with the patient uid, found or created.
     */
    public static void startSingle(Context context, String uid, String casebookId) {
        // No conversation id is passed, so onCreate creates a conversation from the uid.
        context.startActivity(new Intent(context, LCIMConversationActivity.class)
                .putExtra(UID, uid)
                .putExtra(CASEBOOK_ID, casebookId));
    }

    /**
     * A conversation without a patient's actions when it is a customer-service one.
     */
    public static void start(Context context, String conversationId, boolean isCustomService) {
        // No uid or casebook is passed, so the patient actions would receive nulls; when
        // isCustomService is true the "more" button that opens them is hidden.
        context.startActivity(new Intent(context, LCIMConversationActivity.class)
                .putExtra(CONVERSATION_ID, conversationId)
                .putExtra(CUSTOM_SERVICE, isCustomService));
    }

    public static void start(Context context, String conversationId, String uid, String casebookId) {
        context.startActivity(new Intent(context, LCIMConversationActivity.class)
                .putExtra(CONVERSATION_ID, conversationId)
                .putExtra(UID, uid)
                .putExtra(CASEBOOK_ID, casebookId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcim_conversation_aty);
        uid = getIntent().getStringExtra(UID);
        casebookId = getIntent().getStringExtra(CASEBOOK_ID);
        inputEt = findViewById(R.id.input_et);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new BaseQuickAdapter<LCIMMessage, BaseViewHolder>(R.layout.item_chat_message, Lists.newArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, LCIMMessage item) {
                helper.setText(R.id.tv_name, nameOf(item.getFrom()));
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.send_btn).setOnClickListener(v -> send());
        View moreIv = findViewById(R.id.more_iv);
        // The flag defaults to false, so the patient-action button shows unless a caller asks for
        // customer service.
        moreIv.setVisibility(getIntent().getBooleanExtra(CUSTOM_SERVICE, false) ? View.GONE : View.VISIBLE);
        moreIv.setOnClickListener(v -> {
            if (conversation != null) {
                // The conversation id given to ChatDialog is what onInputBottomBarEvent compares
                // with event.tag.
                ChatDialog.getInstance(conversation.getConversationId())
                        .show(getSupportFragmentManager(), "chat");
            }
        });
        // Registered before any conversation is bound and unregistered in onDestroy; events that
        // arrive early are dropped by the conversation null check.
        EventBus.getDefault().register(this);
        // Runs only when a uid came without a casebook, for example start(context, id, uid, null).
        if (casebookId == null && uid != null) {
            queryOwnCasebook();
        }

        String conversationId = getIntent().getStringExtra(CONVERSATION_ID);
        if (conversationId != null) {
            // A lookup that returns null is handled in bind, which reports chat_not_found and
            // closes.
            bind(AVSDKUtil.getConversation(conversationId));
        } else {
            // The peer id is the uid plus "_patient", so uid "42" gives "42_patient". On failure
            // the error text is shown and the screen closes.
            AVSDKUtil.createConversation(uid + "_patient").subscribe(this::bind, e -> {
                showMessage(e.getMessage());
                finish();
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null means the conversation could not be found, so the screen closes instead of showing an
     * empty chat.
     */
    private void bind(LCIMConversation conversation) {
        if (conversation == null) {
            showMessage(getString(R.string.chat_not_found));
            finish();
            return;
        }
        this.conversation = conversation;
        // The title is the name of the first member other than the current client. If every member
        // is the client, the title is left unchanged.
        for (String member : conversation.getMembers()) {
            if (!TextUtils.equals(member, AVSDKUtil.getClientId())) {
                setTitle(nameOf(member));
                break;
            }
        }
        // Marked read before the messages are shown.
        conversation.read();
        showMessages();
    }

    /**
     * Opened from the conversations, the chat knows the patient but not the casebook: the
     * patient's own one ("本人") is used.
     */
    private void queryOwnCasebook() {
        // Asynchronous: casebookId stays null until the reply arrives. If several relations are
        // "本人" the last one wins, and if none is, casebookId stays null.
        QueryRelationReq req = new QueryRelationReq();
        req.uid = uid;
        BusizTask.queryRelation(req).subscribe(new NetSubscriber<List<QueryRelationResp>>() {
            @Override
            public void onNext(List<QueryRelationResp> resps) {
                for (QueryRelationResp resp : resps) {
                    if ("本人".equals(resp.relation)) {
                        casebookId = resp.cid;
                    }
                }
            }
        });
    }

    /**
     * The input is trimmed, so "  hi " sends "hi". Blank input, or a chat that is not yet bound,
     * sends nothing and keeps the text.
     */
    private void send() {
        String text = inputEt.getText().toString().trim();
        if (conversation == null || text.isEmpty()) {
            return;
        }
        // The message is sent from the current client id. The input is then cleared and the list
        // reloaded from conversation.getMessages().
        conversation.sendMessage(new LCIMMessage(AVSDKUtil.getClientId(), text));
        inputEt.setText("");
        showMessages();
    }

    private void showMessages() {
        // Replaces the whole list, then scrolls to the newest message; for example, 12 messages
        // scroll to position 11. An empty list skips the scroll.
        adapter.setNewData(conversation.getMessages());
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Falls back in order: "me" for the current client, then the cached profile, then the
     * conversation name, then the raw id.
     */
    private String nameOf(String userId) {
        if (TextUtils.equals(userId, AVSDKUtil.getClientId())) {
            return getString(R.string.chat_me);
        }
        // The cache is looked up with "_patient" removed, so "42_patient" matches the user that
        // PatientMainFragment caches under uid "42".
        LCChatKitUser user = LCIMProfileCache.getInstance().getCachedUser(userId.replace("_patient", ""));
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        // During a render before bind, conversation is null and the raw id is shown.
        return TextUtils.isEmpty(conversation == null ? null : conversation.getName()) ? userId : conversation.getName();
    }

    /**
     * Delivered on the main thread because it starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputBottomBarEvent(LCIMInputBottomBarEvent event) {
        // Events tagged with another conversation's id are ignored, and so are all events while
        // the chat is unbound.
        if (conversation == null || !conversation.getConversationId().equals(event.tag)) {
            return;
        }
        switch (event.eventAction) {
            // Action 17 opens EvaReportActivity with the "uid" and "casebookId" extras; casebookId
            // can still be null if queryOwnCasebook has not replied.
            case 17:
                startActivity(new Intent(this, EvaReportActivity.class)
                        .putExtra("uid", uid)
                        .putExtra("casebookId", casebookId));
                break;
            // Action 18 opens HistoryActivity with the same two extras.
            case 18:
                startActivity(new Intent(this, HistoryActivity.class)
                        .putExtra("uid", uid)
                        .putExtra("casebookId", casebookId));
                break;
            // Action 5 wraps the casebook and uid in a ProgrammeStatusResp, which is passed under
            // "programme_status_resp_key".
            case 5:
                ProgrammeStatusResp programmeStatusResp = new ProgrammeStatusResp();
                programmeStatusResp.setCasebookId(casebookId);
                programmeStatusResp.setUid(uid);
                startActivity(new Intent(this, ServiceListActivity.class)
                        .putExtra("programme_status_resp_key", programmeStatusResp));
                break;
            // Action 19 opens PublishConsultingStampsAty with no patient data.
            case 19:
                startActivity(new Intent(this, PublishConsultingStampsAty.class));
                break;
            // Any other action code is ignored.
            default:
                break;
        }
    }
}
