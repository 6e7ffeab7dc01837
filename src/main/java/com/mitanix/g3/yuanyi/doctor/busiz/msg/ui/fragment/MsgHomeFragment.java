package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.base.BaseRecyclerFrag;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.presenter.MsgListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.SystemMsgAty;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.adapter.ConversationSystemListAdapter;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;

import java.util.List;

/**
 * The messages tab: the message categories (latest message, unread dot; a row opens SystemMsgAty)
 * over the doctor's conversations (latest message, unread count; a row opens the chat).
 */
public class MsgHomeFragment extends BaseRecyclerFrag<MsgListPresenter> implements MsgListPresenter.PatientListView {
    private ConversationAdapter adapter;
    private ConversationSystemListAdapter categoryAdapter;

    @Override
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter(this);
    }

    @Override
    public int getContentView() {
        return R.layout.msg_home_frag;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new ConversationAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            LCIMConversation conversation = adapter.getItem(position);
            if (LCIMConversationUtils.isCustomService(conversation)) {
                LCIMConversationActivity.start(getContext(), conversation.getConversationId(), true);
            } else {
                LCIMConversationActivity.start(getContext(), conversation.getConversationId(), ConversationAdapter.peer(conversation), null);
            }
        });
        return adapter;
    }

    @Override
    public void register() {
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        categoryAdapter = new ConversationSystemListAdapter(getActivity(), Lists.newArrayList());
        categoryAdapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(getContext(), SystemMsgAty.class)));
        RecyclerView categoryRv = (RecyclerView) findViewById(R.id.category_rv);
        categoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryRv.addItemDecoration(new RecycleViewDivider(getContext()));
        categoryRv.setAdapter(categoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        adapter.setNewData(AVSDKUtil.getConversations());
        presenter.queryCategory();
    }

    @Override
    public void setData(List<MsgResp> result_data) {

    }

    @Override
    public void setMsgCategory(List<MsgCategoryResp> result_data) {
        if (getView() != null) {
            categoryAdapter.setNewData(result_data);
        }
    }

    static void showUnread(MsgView msgView, int count) {
        msgView.setStrokeWidth(0);
        msgView.setBackgroundColor(ContextCompat.getColor(msgView.getContext(), R.color.color_f85959));
        msgView.setTextColor(ContextCompat.getColor(msgView.getContext(), R.color.white));
        msgView.setIsRadiusHalfHeight(true);
        msgView.setText(String.valueOf(count));
        msgView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    static class ConversationAdapter extends BaseQuickAdapter<LCIMConversation, BaseViewHolder> {

        ConversationAdapter() {
            super(R.layout.lcim_conversation_system_list_item, Lists.newArrayList());
        }

        /**
         * The member the doctor talks to; a single chat's patient member (uid + "_patient") as the uid.
         */
        static String peer(LCIMConversation conversation) {
            for (String member : conversation.getMembers()) {
                if (!TextUtils.equals(member, AVSDKUtil.getClientId())) {
                    return member.replace("_patient", "");
                }
            }
            return AVSDKUtil.getClientId();
        }

        @Override
        protected void convert(BaseViewHolder helper, LCIMConversation item) {
            LCChatKitUser user = LCIMProfileCache.getInstance().getCachedUser(peer(item));
            String name = user != null ? user.getName() : item.getName();
            helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? peer(item) : name);
            ImageView avatarView = helper.getView(R.id.iv_head);
            GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(user == null ? null : user.getAvatarUrl(), avatarView.getContext(), R.drawable.default_header, R.drawable.default_header, true).into(avatarView);
            LCIMMessage last = item.getLastMessage();
            helper.setText(R.id.tv_content, last == null ? "" : last.getContent());
            helper.setText(R.id.tv_date, DateFormat.format("MM-dd HH:mm", item.getLastMessageAt()));
            showUnread(helper.getView(R.id.mv_dot), item.getUnreadMessagesCount());
        }
    }
}
