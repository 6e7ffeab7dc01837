/*
 * Shows points records in the item_income_list layout with their description and creation time.
 * The icon and money views are hidden, so the points number is set but not visible.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import java.util.List;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralDetailitemBean, BaseViewHolder> {
    private String type;

    public IntegralListAdapter(List<IntegralDetailitemBean> data, String type) {
        super(R.layout.item_income_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailitemBean item) {
        helper.setText(R.id.tv_title, item.getDescription());
        helper.setText(R.id.tv_money, item.getIntegralNumber());
        // The creation time is shown as the bean returns it, with no date formatting applied.
        helper.setText(R.id.tv_time, item.getCreateTime());
        ((ImageView) helper.getView(R.id.iv_status)).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.tv_money)).setVisibility(View.GONE);
    }
}
