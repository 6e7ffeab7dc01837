/*
 * Shows each service's name as one row and reports taps through the child-click mechanism on the
 * row's container view, not through item clicks.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.ServiceListResp;

import java.util.List;

/**
 * The patient's treatment services; a tap on a row goes to the child-click listener.
 */
public class ServiceListAdapter extends BaseQuickAdapter<ServiceListResp.ServsBean, BaseViewHolder> {

    public ServiceListAdapter(List<ServiceListResp.ServsBean> data) {
        super(R.layout.item_service_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListResp.ServsBean item) {
        helper.setText(R.id.tv_title, item.servName);
        // Because rl_item is registered as a child view, handlers must be set with the child-click
        // listener to receive the tapped position.
        helper.addOnClickListener(R.id.rl_item);
    }
}
