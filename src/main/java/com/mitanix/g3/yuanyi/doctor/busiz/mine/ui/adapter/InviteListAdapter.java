/*
 * Binds each invite response to one row of item_invite_list. A row shows a circular avatar,
 * labelled name, user type, registration date and phone number, plus either a certification badge
 * or a "not certified" text. convert reads only the item passed in. It sets the visibility of both
 * certification views on every bind, so a recycled row never keeps a previous item's badge state.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.DateUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.InviteResp;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<InviteResp, BaseViewHolder> {
    // *************************************************************************************************
    // FIELD
    // *************************************************************************************************

    private String type;

    // *************************************************************************************************
    // CONSTRUCTOR
    // *************************************************************************************************
    public InviteListAdapter(List<InviteResp> data) {
        super(R.layout.item_invite_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InviteResp item) {
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        // A new options object is built per bind. It shows default_header while loading and
        // circle-crops the loaded avatar.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_header);
        options.circleCrop();
        Glide.with(viewHolder.itemView.getContext()).load(item.getAvatarUrl()).apply(options).into(ivHead);
        viewHolder.setText(R.id.tv_name, "姓名：" + item.getUserName());
        viewHolder.setText(R.id.tv_career, "类型：" + item.getUserTypeName());
        // The create time is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern and written back
        // with only the "yyyy-MM-dd" pattern, so the row shows the date without the clock time.
        viewHolder.setText(R.id.tv_date, "注册时间:" + DateUtil.convertDateString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        viewHolder.setText(R.id.tv_phonenum, "手机：" + item.getPhonenum());
        ImageView iv_certification = viewHolder.getView(R.id.iv_certification);
        TextView tv_not_certified = viewHolder.getView(R.id.tv_not_certified);
        // Calling equals on the literal keeps a null authStatus on the not-certified branch
        // instead of throwing. Any value other than "PASS" also counts as not certified.
        if ("PASS".equals(item.authStatus)) {
            iv_certification.setVisibility(View.VISIBLE);
            tv_not_certified.setVisibility(View.GONE);
        } else {
            iv_certification.setVisibility(View.GONE);
            tv_not_certified.setVisibility(View.VISIBLE);
        }
        // certification state is shown only for nurses and doctors
        if (!TextUtils.equals("NURSE", item.getUserType()) && !TextUtils.equals("DOCTOR", item.getUserType())) {
            // This check runs after the PASS branch and overrides it. For any other user type,
            // including null (TextUtils.equals treats null as unequal), both views end up hidden.
            iv_certification.setVisibility(View.GONE);
            tv_not_certified.setVisibility(View.GONE);
        }
    }

    // *************************************************************************************************
    // GETTER & SETTER
    // *************************************************************************************************

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
