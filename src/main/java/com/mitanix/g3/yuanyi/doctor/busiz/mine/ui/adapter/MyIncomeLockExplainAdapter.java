/*
 * Lists explanation strings and numbers each row from its adapter position plus one.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;

import java.util.List;

public class MyIncomeLockExplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyIncomeLockExplainAdapter(List<String> data) {
        super(R.layout.item_my_income_lock_explain, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        // Evaluation runs left to right, so position + 1 is added as numbers before "." is
        // appended. Position 0 shows "1.".
        viewHolder.setText(R.id.tv_count, viewHolder.getAdapterPosition() + 1 + ".");
        viewHolder.setText(R.id.tv_content, item);
    }

}
