/*
 * Binds message-category rows into a list item. Each row shows an icon, a name, content, a time
 * and an unread dot. The activity is held only weakly, and image loading is skipped once it has
 * been collected.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.flyco.tablayout.widget.MsgView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConversationSystemListAdapter extends BaseQuickAdapter<MsgCategoryResp, BaseViewHolder> {

    /**
     * Weak, so the adapter does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;

    public ConversationSystemListAdapter(Activity context, List<MsgCategoryResp> contents) {
        super(R.layout.lcim_conversation_system_list_item, contents);
        activityRef = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCategoryResp content) {

        ImageView avatarView = helper.getView(R.id.iv_head);
        // Skips Glide once the activity is gone. The ImageView then keeps whatever a recycled
        // holder last showed.
        if (activityRef.get() != null) {
            // The same placeholder drawable is used both while loading and on error.
            GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(content.getIcon(), avatarView.getContext(), R.drawable.default_prod_small, R.drawable.default_prod_small, true).into(avatarView);
        }

        MsgView unreadView = helper.getView(R.id.mv_dot);

        // Zero stroke draws the dot as a plain fill.
        unreadView.setStrokeWidth(0);

        // Only status "1" hides the dot; null or any other value shows it. Both branches are
        // needed because holders are recycled.
        if (TextUtils.equals("1", content.getStatus())) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
        }

        // Text fields are reset on every bind, so recycled rows never keep stale text.
        helper.setText(R.id.tv_name, content.getCategoryName());
        helper.setText(R.id.tv_content, content.getContent());
        helper.setText(R.id.tv_date, content.getCreateTime());

    }
}
