/*
 * Binds MsgResp rows into the message list item: a title, content and a dot that shows while the
 * message is unread.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;
import com.flyco.tablayout.widget.MsgView;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgResp, BaseViewHolder> {

    public MsgListAdapter(List<MsgResp> list) {
        super(R.layout.item_msg_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgResp content) {

        MsgView unreadView = holder.getView(R.id.mv_dot);

        // Zero stroke draws the dot as a plain fill.
        unreadView.setStrokeWidth(0);

        // Only isRead "1" hides the dot, so null, "0" or any other value shows it. Setting both
        // states matters because views are recycled.
        if (TextUtils.equals("1", content.isRead)) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_name, content.getTitle());
        holder.setText(R.id.tv_content, content.getContent());

    }
}
