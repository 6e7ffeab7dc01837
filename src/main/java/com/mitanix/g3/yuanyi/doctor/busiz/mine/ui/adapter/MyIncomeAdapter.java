/*
 * Shows an income summary as a mixed list. Each entry's item type selects its layout: type 1 rows
 * show an icon, a title string resource and text from a MyIncomeItem, while type 2 rows are fixed
 * interval layouts with nothing to bind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.model.MyIncomeItem;

import java.util.List;

public class MyIncomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MyIncomeAdapter(List<MultiItemEntity> data) {
        super(data);
        // 1: income item, 2: interval
        addItemType(1, R.layout.item_my_income);
        addItemType(2, R.layout.item_my_income_interval);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultiItemEntity multiItemEntity) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                // This cast requires every entry reporting type 1 to be a MyIncomeItem. Interval
                // entries only need to report type 2.
                MyIncomeItem item = (MyIncomeItem) multiItemEntity;
                viewHolder.setImageResource(R.id.icon, item.getIconResId());
                // Passing a resource ID makes setText resolve the string resource rather than
                // print the number.
                viewHolder.setText(R.id.title, item.getTitleResId());
                viewHolder.setText(R.id.content, item.getText());
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
