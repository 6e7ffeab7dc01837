/*
 * Lists group names as selectable labels, with at most one shown selected, chosen by its adapter
 * position.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;

import java.util.List;

/**
 * The recipe groups; the checked one is shown selected.
 */
public class PrescriptionTypeGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    private int checked = -1;

    public PrescriptionTypeGroupAdapter(List<String> data) {
        super(R.layout.item_prescription_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.group_tv, item);
        // Matches by position, not name, so inserting or removing rows before the selected one
        // moves the highlight to another group.
        helper.getView(R.id.group_tv).setSelected(helper.getAdapterPosition() == checked);
        helper.addOnClickListener(R.id.group_tv);
    }

    public void check(int position) {
        checked = position;
        // Rebinds every row so the old highlight clears.
        notifyDataSetChanged();
    }
}
