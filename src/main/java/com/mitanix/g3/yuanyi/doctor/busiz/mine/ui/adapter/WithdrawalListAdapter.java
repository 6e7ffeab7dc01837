/*
 * Lists withdrawal methods, each row showing the item's local icon resource and its text. The
 * screen width is read once when the adapter is built.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalType, BaseViewHolder> {

    /**
     * Read once in the constructor, so it holds the width at the time the adapter was created.
     */
    private int width;//屏幕宽度

    public WithdrawalListAdapter(List<WithdrawalType> resps) {
        super(R.layout.item_withdrawal_list, resps);
        width = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalType resp) {
        ImageView imageView = helper.getView(R.id.iv_ic);
        // getIconResId() must return a valid drawable id; there is no URL path or fallback here.
        imageView.setImageResource(resp.getIconResId());

        helper.setText(R.id.tv_name, resp.getText());
    }

}
