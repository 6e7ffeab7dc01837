/*
 * Shows the child departments of a filter screen, one title per row. The TextView's selected state
 * follows each item's isSelect() flag, so the layout's selector drawables mark the chosen
 * department.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentChildBean;

import java.util.List;

/**
 * 筛选 科室内容
 */
public class SelectDepartmentContentAdapter extends BaseQuickAdapter<DepartmentChildBean, BaseViewHolder> {
    public SelectDepartmentContentAdapter(List<DepartmentChildBean> data) {
        super(R.layout.mime_select_department_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentChildBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        // Selected state comes only from the bean, so changing a selection needs the item's flag
        // updated and the row rebound.
        textView.setSelected(item.isSelect());
        textView.setText(item.getName());
    }
}
