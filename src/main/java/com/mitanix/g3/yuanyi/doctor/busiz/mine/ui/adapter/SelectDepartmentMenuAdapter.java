/*
 * Shows the parent department menu of a filter screen, one parent name per row. The TextView's
 * selected state mirrors each item's isSelect() flag, so the chosen parent is marked through
 * selector drawables.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentParentBean;

import java.util.List;

/**
 * 筛选 科室菜单
 */
public class SelectDepartmentMenuAdapter extends BaseQuickAdapter<DepartmentParentBean, BaseViewHolder> {
    public SelectDepartmentMenuAdapter(List<DepartmentParentBean> data) {
        super(R.layout.mime_select_department_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentParentBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        // Selected state is read from the bean each bind; the host must update isSelect() and
        // notify the adapter to move the highlight.
        textView.setSelected(item.isSelect());
        textView.setText(item.getParentName());
    }
}
